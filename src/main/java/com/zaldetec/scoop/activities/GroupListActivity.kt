/*
 * Defines a screen that only inflates its group list layout, and the factory that builds the
 * Intent to launch it. Callers pass an optional app id, preselected group ids and title, plus
 * multi-select and assigning flags, and the screen reads them back under the companion's key
 * constants.
 */
package com.zaldetec.scoop.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zaldetec.scoop.R

class GroupListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list)
    }

    companion object {
        const val EXTRA_APP_ID = "app_id"
        const val EXTRA_GROUP_IDS = "group_ids"
        const val EXTRA_TITLE = "title"
        const val EXTRA_MULTI_SELECT = "multi_select"
        /**
         * The key string differs from the constant name, so anything reading this extra must use
         * the constant.
         */
        const val EXTRA_IS_ASSIGNING = "allowParentSelection"

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            appId: String? = null,
            selectedGroups: List<String>? = null,
            multiSelectEnabled: Boolean = false,
            title: String? = null,
            isAssigningScoops: Boolean = false
        ): Intent {
            return Intent(
                context,
                GroupListActivity::class.java
            ).apply {
                // Nullable arguments are written only when present, so a missing extra means null,
                // while both flags are always written and default to false.
                if(null != appId)
                    putExtra(EXTRA_APP_ID, appId)

                if(null != selectedGroups)
                    // putStringArrayListExtra requires an ArrayList, so the incoming List is
                    // copied into one.
                    putStringArrayListExtra(EXTRA_GROUP_IDS, ArrayList(selectedGroups))

                if(null != title)
                    putExtra(EXTRA_TITLE, title)

                putExtra(EXTRA_MULTI_SELECT, multiSelectEnabled)
                putExtra(EXTRA_IS_ASSIGNING, isAssigningScoops)
            }
        }
    }
}
