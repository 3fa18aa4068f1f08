/*
 * Fills one recycled list row from a SearchScoop: text fields, a localized update date, a label
 * span, and an image area that shows either a remote picture or a font-icon badge with an acronym.
 * bind is the entry point, and setScoopImage picks the image path by the ScoopImage subtype. Each
 * image path sets the visibility of both the picture and the badge, so a reused row does not keep
 * the previous scoop's mode. Click handlers are replaced on every bind and capture the scoop just
 * shown.
 */
package com.zaldetec.scoop.presentation.scooplist

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.IconTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.ViewTarget
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoops.models.LocalScoopImage
import com.zaldetec.scoop.domain.scoops.models.RemoteScoopImage
import com.zaldetec.scoop.domain.scoops.models.ScoopAcronymIcon
import com.zaldetec.scoop.domain.scoops.models.ScoopImage
import com.zaldetec.scoop.domain.scoops.models.SearchScoop
import com.zaldetec.scoop.util.ScoopIcon

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

class ScoopViewHolder(
    private val labelBuilder: ScoopLabelSpanBuilder
    , private val requestManager: RequestManager
    , view: View
    ) : RecyclerView.ViewHolder(view) {

    fun bind(
        scoop: SearchScoop
        , clickListener: (SearchScoop) -> Unit
        , moreOptionsClickListener: (SearchScoop) -> Unit
    ) {
        with(itemView) {
            findViewById<TextView>(R.id.scoopTitle).text = scoop.name
            findViewById<TextView>(R.id.scoopType).text = scoop.type
            findViewById<TextView>(R.id.scoopLead).text = scoop.lead
            findViewById<TextView>(R.id.scoopGroup).text = scoop.group
            // Long date with short time, formatted in the device's default locale.
            findViewById<TextView>(R.id.scoopUpdatedAt).text = scoop.updateDate.format(
                DateTimeFormatter.ofLocalizedDateTime(
                    FormatStyle.LONG, FormatStyle.SHORT)
            )
            findViewById<TextView>(R.id.scoopLabel).text = labelBuilder.buildSpanForLabels(context, scoop.labels)
            setScoopImage(scoop.scoopImage)

            // Reassigned on each bind so a recycled row reports the scoop it now shows, not the
            // one it held before.
            setOnClickListener {
                clickListener(scoop)
            }

            findViewById<IconTextView>(R.id.scoopAction).setOnClickListener {
                moreOptionsClickListener(scoop)
            }
        }

    }

    /**
     * The return type is Any because the branches return a Glide target or Unit, and the caller
     * ignores the result.
     */
    private fun setScoopImage(scoopImage: ScoopImage): Any =
        when(scoopImage) {
            is RemoteScoopImage -> {
                showRemoteImage(scoopImage)
            }
            is LocalScoopImage -> {
                showLocalScoopImage(scoopImage)
            }
            is ScoopAcronymIcon -> {
                showImageAsIconWithAcronym(scoopImage)
            }
        }

    private fun showRemoteImage(scoopImage: RemoteScoopImage): ViewTarget<ImageView, Drawable> =
        with(itemView) {
            findViewById<RelativeLayout>(R.id.iconApp).visibility = View.GONE
            findViewById<ImageView>(R.id.imageScoop).visibility = View.VISIBLE
            // Glide loads the URL into the picture view, and loading into a view replaces any
            // earlier request still pending on it.
            requestManager.load(scoopImage.imageUrl).into(findViewById<ImageView>(R.id.imageScoop))
        }

    /**
     * Local images are not loaded here; the row shows the fallback acronym badge instead.
     */
    private fun showLocalScoopImage(scoopImage: LocalScoopImage) {
        with(itemView) {
            showImageAsIconWithAcronym(scoopImage.fallbackAcronymIcon)
        }
    }

    private fun showImageAsIconWithAcronym(scoopImage: ScoopAcronymIcon) {
        with(itemView) {
            findViewById<RelativeLayout>(R.id.iconApp).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.imageScoop).visibility = View.GONE

            findViewById<TextView>(R.id.acronym).text = scoopImage.acronym

            // The icon font is read from assets on every bind, and the icon string only renders as
            // a glyph once this typeface is set.
            val typeface = Typeface.createFromAsset(context.assets, "scoop-icon-set.ttf")
            findViewById<TextView>(R.id.icon).typeface = typeface

            findViewById<TextView>(R.id.icon).text = ScoopIcon.getIconString(scoopImage.iconImage)
            findViewById<RelativeLayout>(R.id.iconApp).setBackgroundColor(scoopImage.iconColorNode)
        }
    }

}
