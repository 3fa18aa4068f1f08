// Stands in for com.google.android.libraries.places.compat.Places (Places SDK compatibility library,
// not served by any registry): only getGeoDataClient(Context), which the app calls.
package com.google.android.libraries.places.compat;

import android.content.Context;

public final class Places {

    private Places() {
    }

    /** A client that looks places up with the platform {@link android.location.Geocoder}. */
    public static GeoDataClient getGeoDataClient(Context context) {
        return new GeoDataClient(context.getApplicationContext());
    }
}
