/*
 * Opens the scoop details screen for a scoop id by starting the intent that ScoopDetailsActivity
 * builds from the given context.
 */
package com.zaldetec.scoop.presentation.calendar

import android.content.Context
import com.zaldetec.scoop.activities.ScoopDetailsActivity
import javax.inject.Inject

class CalendarNavigator @Inject constructor() {

    fun navigateToScoopDetails(context: Context, scoopId: String) {
        context.startActivity(ScoopDetailsActivity.getIntent(context, scoopId))
    }

}
