/*
 * Holder for the list's trailing loading row; it binds no data.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScoopListLoader(view: View) : RecyclerView.ViewHolder(view)
