/*
 * Binds one list row whose root view must itself be a TextView: it sets the label and forwards
 * taps on the row to the callback.
 */
package com.zaldetec.scoop.presentation

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class BorderlessListButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  fun bind(text: String, click: () -> Unit) {
    val textView = itemView as TextView
    textView.text = text
    itemView.setOnClickListener { click() }
  }
}
