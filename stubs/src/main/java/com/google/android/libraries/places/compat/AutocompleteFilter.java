// Stands in for com.google.android.libraries.places.compat.AutocompleteFilter (Places SDK
// compatibility library, not served by any registry). The app only passes null where a filter goes,
// so this has no criteria.
package com.google.android.libraries.places.compat;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
