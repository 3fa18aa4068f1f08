// Stands in for com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse
// (Places SDK compatibility library, not served by any registry): getCount(), iterator(), release().
package com.google.android.libraries.places.compat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {

    private final List<AutocompletePrediction> predictions;

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> predictions) {
        this.predictions = new ArrayList<>(predictions);
    }

    public int getCount() {
        return predictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return predictions.iterator();
    }

    /** Empties the buffer, as the library's release() frees it. */
    public void release() {
        predictions.clear();
    }
}
