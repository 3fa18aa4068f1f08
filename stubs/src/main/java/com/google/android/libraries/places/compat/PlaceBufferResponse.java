// Stands in for com.google.android.libraries.places.compat.PlaceBufferResponse (Places SDK
// compatibility library, not served by any registry): get(int), getAttributions() and release().
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.List;

public class PlaceBufferResponse {

    private final List<Place> places;

    PlaceBufferResponse(List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    public Place get(int position) {
        return places.get(position);
    }

    /** The platform Geocoder names no third-party sources, so there are none to show. */
    public CharSequence getAttributions() {
        return null;
    }

    /** The places are plain objects here, so releasing only empties the buffer. */
    public void release() {
        places.clear();
    }
}
