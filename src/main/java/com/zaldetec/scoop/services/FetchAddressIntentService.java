package com.zaldetec.scoop.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.zaldetec.scoop.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asynchronously handles an intent using a worker thread. Receives a ResultReceiver object and a
 * location through an intent. Tries to fetch the address for the location using a Geocoder, and
 * sends the result to the ResultReceiver.
 */
public class FetchAddressIntentService extends IntentService {
    private String TAG = this.getClass().toString();
    protected ResultReceiver mReceiver;
    private Geocoder geocoder;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";

        if (intent == null) {
            return;
        }

        // Get the location passed to this service through an extra.
        LatLng location = intent.getParcelableExtra(
                "com.zaldetec.scoop.LOCATION_DATA_EXTRA");

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // This must be read before any result is delivered, because deliverResultToReceiver sends
        // through it.
        mReceiver = intent.getParcelableExtra("com.zaldetec.scoop.RECEIVER");

        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(location.latitude, location.longitude,
                    // Return only one address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            errorMessage = getString(R.string.status_no_internet_connection);
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catch invalid latitude or longitude values.
            errorMessage = getString(R.string.invalid_lat_long_used);
            Log.e(TAG, errorMessage + ". " + "Latitude = " + location.latitude +
                    ", Longitude = " +
                    location.longitude, illegalArgumentException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() == 0) {
            // A message set by a caught exception is kept. Only a lookup that returned nothing
            // gets the no-address text.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Log.e(TAG, errorMessage);
            }
            // Result code 1 means failure and 0 means success. Either way the text travels under
            // RESULT_DATA_KEY.
            deliverResultToReceiver(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // Fetch the address lines using getAddressLine,
            // join them, and send them to the thread.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }
            // Lines are joined with the platform line separator, so a two-line address arrives as
            // one string with a single break.
            deliverResultToReceiver(0,
                    TextUtils.join(System.getProperty("line.separator"), addressFragments));
        }
    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.zaldetec.scoop.RESULT_DATA_KEY", message);
        mReceiver.send(resultCode, bundle);
    }
}
