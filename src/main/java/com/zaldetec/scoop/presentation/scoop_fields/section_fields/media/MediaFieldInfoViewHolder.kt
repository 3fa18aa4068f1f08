/*
 * Binds a hint row whose root view must be a TextView, using either a string resource id or a
 * plain string.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields.media

import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

class MediaFieldInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(@StringRes textId: Int) {
        (itemView as TextView).setText(textId)
    }

    fun bind(text: String) {
        (itemView as TextView).text = text
    }
}
