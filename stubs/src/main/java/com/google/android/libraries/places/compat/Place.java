// Stands in for com.google.android.libraries.places.compat.Place (Places SDK compatibility library,
// not served by any registry): getAddress() and getLatLng().
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final CharSequence address;
    private final LatLng latLng;

    Place(CharSequence address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
