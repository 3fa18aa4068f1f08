/*
 * Supplies place autocompletion rows for a text field through an Android Filter. performFiltering
 * runs on the filter's worker thread and calls getPredictions. That call blocks for up to 60
 * seconds on a Places query limited by the stored bounds and filter, copies each prediction into a
 * PlaceAutocomplete, and releases the response buffer. publishResults then swaps mResultList on
 * the UI thread. Row count and items come only from mResultList, never from ArrayAdapter's own
 * storage.
 */
package com.zaldetec.scoop.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.zaldetec.scoop.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class PlaceArrayAdapter extends ArrayAdapter<PlaceArrayAdapter.PlaceAutocomplete> implements Filterable {
    private static final String TAG = "PlaceArrayAdapter";
    /**
     * Null until a result is published, and set to null again when a query fails; getCount then
     * reports 0.
     */
    private ArrayList<PlaceAutocomplete> mResultList;

    private AutocompleteFilter mPlaceFilter;
    private LatLngBounds mLatlngBounds;

    public PlaceArrayAdapter(Context context, int resource, AutocompleteFilter filter, LatLngBounds bounds) {
        super(context, resource);
        mPlaceFilter = filter;
        mLatlngBounds = bounds;
    }

    @Override
    public int getCount() {
        // Overridden, along with getItem, so the list reads mResultList and ignores the
        // superclass's empty internal list.
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Returns null when the task completed unsuccessfully, an empty list after an exception, and
     * the predictions otherwise. Null and empty both end as zero rows after publishResults.
     */
    private ArrayList<PlaceAutocomplete> getPredictions(CharSequence constraint) {
        Log.i(TAG, "Executing autocomplete query for: " + constraint);

        final Task<AutocompletePredictionBufferResponse> results =
                Places.getGeoDataClient(getContext())
                        .getAutocompletePredictions(constraint.toString(), mLatlngBounds,
                                mPlaceFilter);

        try {
            // Tasks.await blocks the calling thread and may not run on the main thread, which is
            // why this is only reached from performFiltering.
            AutocompletePredictionBufferResponse autocompletePredictionsResponse = Tasks.await(results, 60, TimeUnit.SECONDS);

            if (!results.isSuccessful()) {
                Toast.makeText(getContext(), "Error: " + results.getException().getMessage(), Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Error getting place predictions: " + results.getException().getMessage());
                // The buffer is released on the failure path too, not only after copying.
                autocompletePredictionsResponse.release();
                return null;
            }
            Log.i(TAG, "Query completed. Received " + autocompletePredictionsResponse.getCount() + " predictions.");

            Iterator<AutocompletePrediction> iterator = autocompletePredictionsResponse.iterator();
            ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictionsResponse.getCount());
            while (iterator.hasNext()) {
                AutocompletePrediction prediction = iterator.next();
                // getFullText(null) yields the description without styling on the matched
                // characters.
                resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction.getFullText(null)));
            }

            // Buffer release
            autocompletePredictionsResponse.release();
            return resultList;
        } catch (ExecutionException e) {
            // A network error gets the no-connection message; other causes show the task's
            // exception text.
            if (e.getCause() instanceof ApiException && ((ApiException) e.getCause()).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
                Toast.makeText(getContext(), R.string.status_no_internet_connection, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "Error: " + results.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
            Timber.e(e);
        } catch (InterruptedException e) {
            Timber.e(e);
            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (TimeoutException e) {
            Toast.makeText(getContext(), "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            Timber.e(e);
        }

        // Reached only after one of the exceptions above.
        return new ArrayList<PlaceAutocomplete>();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint leaves results empty with count 0.
                if (constraint != null) {
                    // Built on the filter's worker thread and handed to the UI thread in
                    // publishResults.
                    ArrayList<PlaceAutocomplete> resultList = getPredictions(constraint);
                    if (resultList != null) {
                        results.values = resultList;
                        results.count = resultList.size();
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (constraint != null && results != null) {
                    // With a null constraint the previous list stays; otherwise it is replaced,
                    // possibly with null when getPredictions returned null.
                    mResultList = (ArrayList<PlaceAutocomplete>) results.values;
                }
                if (results != null && results.count > 0) {
                    // Zero results invalidate the data set, so the dropdown shows nothing rather
                    // than stale rows.
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Holds a place id and its readable text. ArrayAdapter's default row shows toString, so the
     * description is what appears.
     */
    public class PlaceAutocomplete {

        public CharSequence placeId;
        public CharSequence description;


        PlaceAutocomplete(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        @Override
        public String toString() {
            return description.toString();
        }
    }
}
