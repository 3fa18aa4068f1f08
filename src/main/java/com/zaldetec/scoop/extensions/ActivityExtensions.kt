package com.zaldetec.scoop.extensions

import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the Up arrow in the action bar; nothing happens without one. The activity handles the
 * android.R.id.home item.
 */
fun AppCompatActivity.setDisplayHomeAsUp() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}
