/*
 * Supplies Moshi with FilterValueJsonAdapter for the sealed FormValueFilterField type, wiring in
 * Moshi's own adapters for three concrete value classes.
 */
package com.zaldetec.scoop.infrastructure.filters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

private const val FORM_FIELD_ID_KEY = "form_field_id"

class FilterValueJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>,
                        moshi: Moshi): JsonAdapter<*>? {
        // Matches only the exact base type; returning null for any other type, including the three
        // requested below, lets Moshi resolve those elsewhere and avoids recursion.
        if (type == FormValueFilterField::class.java) {
            val dateRangeFieldProvider = moshi.adapter(FilterFormValue::class.java)
            val formFieldProvider = moshi.adapter(SingleFilterFormValue::class.java)
            val minMaxFieldProvider = moshi.adapter(MinMaxFilterFormValue::class.java)

            return FilterValueJsonAdapter(dateRangeFieldProvider, formFieldProvider,
                minMaxFieldProvider)
        }

        return null
    }
}
