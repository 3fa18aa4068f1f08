// Stands in for com.google.android.libraries.places.compat.GeoDataClient (Places SDK compatibility
// library, not served by any registry). The look-ups are handed on to android.location.Geocoder on a
// background thread; the Tasks come from play-services-tasks.
package com.google.android.libraries.places.compat;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A place id is the one-line address text of a prediction; getPlaceById geocodes that text again.
 * A Geocoder failure (no network, no service) fails the task with an ApiException of status
 * NETWORK_ERROR; an id that no longer geocodes fails it with status ERROR.
 */
public class GeoDataClient {

    private static final int MAX_PREDICTIONS = 5;

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "GeoDataClient");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    /** Results nearest the centre of bounds come first; the filter has no criteria to apply. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        // Unlike the Places service, which searches its own index of places and biases results
        // toward bounds, this stub asks the device Geocoder for at most five addresses that match
        // the query. It then only reorders those by distance from the centre of bounds, and drops
        // none of them for lying outside.
        return Tasks.call(EXECUTOR, () -> {
            List<Address> addresses = new ArrayList<>(findByName(query, MAX_PREDICTIONS));
            if (bounds != null) {
                LatLng centre = bounds.getCenter();
                Collections.sort(addresses, Comparator.comparingDouble(address -> distance(centre, address)));
            }
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : addresses) {
                predictions.add(new AutocompletePrediction(oneLine(address), query));
            }
            return new AutocompletePredictionBufferResponse(predictions);
        });
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Tasks.call(EXECUTOR, () -> {
            List<Place> places = new ArrayList<>();
            for (String placeId : placeIds) {
                List<Address> found = findByName(placeId, 1);
                if (found.isEmpty()) {
                    throw new ApiException(new Status(CommonStatusCodes.ERROR, "No place for id " + placeId));
                }
                Address address = found.get(0);
                places.add(new Place(oneLine(address),
                        new LatLng(address.getLatitude(), address.getLongitude())));
            }
            return new PlaceBufferResponse(places);
        });
    }

    private List<Address> findByName(String name, int maxResults) throws ApiException {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            if (Build.VERSION.SDK_INT < 33) {
                List<Address> found = geocoder.getFromLocationName(name, maxResults);
                return found == null ? Collections.emptyList() : found;
            }
            CompletableFuture<List<Address>> found = new CompletableFuture<>();
            geocoder.getFromLocationName(name, maxResults, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    found.complete(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    found.completeExceptionally(new IOException(errorMessage));
                }
            });
            return found.get();
        } catch (IOException | ExecutionException e) {
            Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
            throw new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, cause.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ApiException(new Status(CommonStatusCodes.INTERRUPTED, e.getMessage()));
        }
    }

    private static String oneLine(Address address) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        return android.text.TextUtils.join(", ", lines);
    }

    private static float distance(LatLng from, Address to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.getLatitude(), to.getLongitude(), result);
        return result[0];
    }
}
