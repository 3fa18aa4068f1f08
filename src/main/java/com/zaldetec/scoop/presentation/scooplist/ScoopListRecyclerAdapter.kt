/*
 * Adapter that shows search scoops as rows and, while showLoader is set, one extra loading row
 * after the last scoop. Row type depends only on position: the index equal to items.size is the
 * loader, and every smaller index is a scoop. Scoop rows are bound through ScoopViewHolder with
 * the image loader, label span builder and both click callbacks.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoops.models.SearchScoop

private const val ITEM_TYPE_SCOOP = 1

private const val ITEM_TYPE_LOADER = 2

class ScoopListRecyclerAdapter(
    private val requestManager: RequestManager,
    private val labelSpanBuilder: ScoopLabelSpanBuilder,
    private val clickListener: (SearchScoop) -> Unit,
    private val moreOptionsClickListener: (SearchScoop) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<SearchScoop>()
        private set

    /**
     * Setting this does not notify RecyclerView. The changed count only shows on the next refresh,
     * such as swapData.
     */
    var showLoader = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflatedView: View
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM_TYPE_SCOOP) {
            inflatedView = layoutInflater.inflate(R.layout.item_search_scoop, parent, false)
            ScoopViewHolder(labelSpanBuilder, requestManager, inflatedView)
        } else {
            inflatedView = layoutInflater.inflate(R.layout.item_loader, parent, false)
            ScoopListLoader(inflatedView)
        }
    }

    /**
     * With 5 items and showLoader true the count is 6, and position 5 is reported as
     * ITEM_TYPE_LOADER.
     */
    override fun getItemCount() =
            if (showLoader) {
                items.size + 1
            } else {
                items.size
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader holders need no binding, so only scoop rows read from items.
        if (holder is ScoopViewHolder) {
            holder.bind(items[position], clickListener, moreOptionsClickListener)
        }
    }

    override fun getItemViewType(position: Int): Int =
            if (position == items.size) ITEM_TYPE_LOADER else ITEM_TYPE_SCOOP

    fun swapData(newItems: List<SearchScoop>) {
        items = newItems
        // Every visible row is rebound, since no diff is computed.
        notifyDataSetChanged()
    }
}
