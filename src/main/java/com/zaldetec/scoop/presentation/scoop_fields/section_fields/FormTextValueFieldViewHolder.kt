/*
 * Renders one form field as a row in a RecyclerView. The row shows the field's value as text, a
 * clickable summary of the field's media, comments and tasks, and buttons for maps, dialing,
 * duplicating and scanning. Because view holders are reused for different fields, bind looks up
 * every child view on each call and resets the text, visibility and listeners of each one.
 * getFieldTextValue turns each value variant into display text and hands geolocations to
 * formatGeolocation. Taps on the value, the options icon and the duplicate button go to the
 * constructor callbacks, while the related-item links and the other buttons start activities from
 * the item view's context.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaldetec.scoop.R
import com.zaldetec.scoop.activities.BarcodeCaptureActivity
import com.zaldetec.scoop.activities.CommentListActivity
import com.zaldetec.scoop.activities.MediaActivity
import com.zaldetec.scoop.domain.form.FormHelp
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.domain.scoopfields.YesNo
import com.zaldetec.scoop.models.ScoopFieldAddress
import com.zaldetec.scoop.presentation.custom_views.ScoopFieldTitleBar
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider
import com.zaldetec.scoop.util.PhoneNumberFinder

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Each callback receives the field that was bound when the tap happened. dialogManager shows the
 * help and global-field dialogs, and phoneNumberFinder decides whether the dial button appears.
 */
class FormTextValueFieldViewHolder(
        view: View,
        private val failMessageProvider: ScoopFieldFailMessageProvider,
        private val clickListener: (ScoopField) -> Unit,
        private val optionsListener: (ScoopField) -> Unit,
        private val duplicateListener: (ScoopField) -> Unit,
        private val dialogManager: DialogManager,
        private val phoneNumberFinder: PhoneNumberFinder) :
        RecyclerView.ViewHolder(view) {

    /**
     * with(itemView) makes context and findViewById refer to this row's view, so every lookup and
     * string comes from the recycled item.
     */
    fun bind(scoopField: ScoopField) = with(itemView) {
        val titleBar = findViewById<ScoopFieldTitleBar>(R.id.titleBar)
        val fieldValue = findViewById<TextView>(R.id.fieldValue)
        val valueContainer = findViewById<LinearLayout>(R.id.valueContainer)
        val additionalItemsCount = findViewById<TextView>(R.id.additionalItemsCount)
        val addressButton = findViewById<ImageView>(R.id.addressButton)
        val phoneButton = findViewById<ImageView>(R.id.phoneButton)
        val duplicateFieldButton = findViewById<TextView>(R.id.duplicateFieldButton)
        val qrCodeButton = findViewById<ImageView>(R.id.qrCodeButton)
        val barcodeButton = findViewById<ImageView>(R.id.barcodeButton)

        titleBar.setField(scoopField, failMessageProvider)
        titleBar.setGlobalIconClickListener {
            dialogManager.showInfoDialog(context, R.string.global_field_hover)
        }
        titleBar.setOptionsClickListener { optionsListener(scoopField) }
        titleBar.setHelpIconClickListener {
            // When help is not FormHelp.Show, the dialog still opens, with an empty string as its
            // text.
            val helpText = (scoopField.help as? FormHelp.Show)?.helpText ?: ""
            dialogManager.showInfoDialog(context, helpText)
        }

        val value = scoopField.value

        // A read-only field with no value shows the readonly_media_field string instead of the
        // tap-here prompt, because the user cannot fill it in.
        fieldValue.text = if (!scoopField.canEdit && !value.hasValue) {
            context.getString(R.string.readonly_media_field)
        } else {
            getFieldTextValue(context, value)
        }
        valueContainer.setOnClickListener { clickListener(scoopField) }
        fieldValue.setOnClickListener { clickListener(scoopField) }

        // Set values are drawn in black, and prompts such as tap_here use empty_field_text_color.
        fieldValue.setTextColor(ContextCompat.getColor(context,
                if (value.hasValue) R.color.black else R.color.empty_field_text_color
        ))

        additionalItemsCount.visibility = if (scoopField.getRelatedItemsCount() > 0) View.VISIBLE else View.GONE


        // Builds one text with a separate link for each nonzero count. For example, with 2 media,
        // 0 comments and 1 task it holds the media label, ", " and the tasks label. A separator is
        // added only when a later segment will follow, so the text never ends in a comma.
        val additionalItemsText = SpannableStringBuilder()

        if (scoopField.relatedMediaCount > 0) {
            val mediaText = context.resources.getQuantityString(R.plurals.field_media_files, scoopField.relatedMediaCount, scoopField.relatedMediaCount)

            // The span covers only the text just appended, so each label is its own tap target.
            // updateDrawState turns off the underline but keeps the link styling.
            additionalItemsText.append(mediaText, object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, MediaActivity::class.java)

                    // These extra keys must match the ones MediaActivity reads.
                    intent.putExtra("scoop_id", scoopField.scoopId)
                    intent.putExtra("scoop_field_id", scoopField.id)
                    intent.putExtra("is_global", scoopField.isGlobal)
                    intent.putExtra("is_editable", scoopField.canEdit)

                    context.startActivity(intent)
                }
            }, 0)


            if (scoopField.relatedCommentsCount > 0 || scoopField.relatedTasksCount > 0) {
                additionalItemsText.append(", ")
            }
        }

        if (scoopField.relatedCommentsCount > 0) {
            val mediaText = context.resources.getQuantityString(R.plurals.field_comments, scoopField.relatedCommentsCount, scoopField.relatedCommentsCount)

            additionalItemsText.append(mediaText, object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, CommentListActivity::class.java)

                    intent.putExtra("scoop_id", scoopField.scoopId)
                    intent.putExtra("scoop_field_id", scoopField.id)
                    // Comments and tasks open the same activity; only the filter_by value,
                    // "comments" here and "tasks" below, tells them apart.
                    intent.putExtra("filter_by", "comments")

                    context.startActivity(intent)
                }
            }, 0)


            if (scoopField.relatedTasksCount > 0) {
                additionalItemsText.append(", ")
            }
        }


        if (scoopField.relatedTasksCount > 0) {
            val mediaText = context.resources.getQuantityString(R.plurals.field_tasks, scoopField.relatedTasksCount, scoopField.relatedTasksCount)

            additionalItemsText.append(mediaText, object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, CommentListActivity::class.java)

                    intent.putExtra("scoop_id", scoopField.scoopId)
                    intent.putExtra("scoop_field_id", scoopField.id)
                    intent.putExtra("filter_by", "tasks")

                    context.startActivity(intent)
                }
            }, 0)
        }

        additionalItemsCount.text = additionalItemsText
        // ClickableSpan.onClick fires only when the TextView has LinkMovementMethod. Without this
        // line, taps on the summary do nothing.
        additionalItemsCount.movementMethod = LinkMovementMethod.getInstance()

        if (value is ScoopFieldValue.GeoLocation) {
            // The button is shown when the location has coordinates or a non-empty adddress.
            addressButton.visibility = if (value.value?.hasCoordinates() == true || value.value?.adddress.isNullOrEmpty() == false) View.VISIBLE else View.GONE

            addressButton.setOnClickListener {
                // The address wins when it is present. Otherwise the coordinates are used, so
                // latitude 1.5 and longitude 2.5 give "1.5,2.5". The text is URI-encoded into the
                // query of a geo:0,0 URI, which searches for the text instead of pointing at 0,0.
                val addressText = value.value?.adddress.let {
                    if (it.isNullOrEmpty() && value.value?.hasCoordinates() == true) {
                        "${value.value?.lattitude},${value.value?.longitude}"
                    } else it
                } ?: ""

                val genericNav = Uri.parse("geo:0,0?q=${Uri.encode(addressText)}")

                val gmapIntent = Intent(Intent.ACTION_VIEW, genericNav)
                // setPackage limits the intent to the Google Maps app rather than any handler of
                // geo URIs.
                gmapIntent.setPackage("com.google.android.apps.maps")
                context.startActivity(gmapIntent)
            }
        } else {
            addressButton.visibility = View.GONE
        }

        // Fields that allow QR codes or barcodes show the scan buttons instead, so the dial button
        // is offered only on plain text fields.
        if (value is ScoopFieldValue.Text && !scoopField.allowQrCode && !scoopField.allowBarcode) {
            val phoneNumber = phoneNumberFinder.findPhoneNumber(value.value)
            phoneButton.visibility = if (phoneNumber != null) View.VISIBLE else View.GONE

            phoneButton.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_DIAL
                // phoneNumber is captured when the row is bound. ACTION_DIAL opens the dialer with
                // the number filled in but does not place the call.
                intent.data = Uri.fromParts("tel", phoneNumber, null)
                context.startActivity(intent)
            }
        } else {
            phoneButton.visibility = View.GONE
        }

        if (scoopField.canDuplicate) {
            var name = scoopField.name
            // Long names are cut so the add_another label stays short. For example, "Serial
            // Number" (13 characters) becomes "Serial Num...".
            if (name.length > 10) name = name.take(10) + "..."
            duplicateFieldButton.text = context.resources.getString(R.string.add_another, name)
        }

        duplicateFieldButton.visibility = (if (scoopField.canDuplicate) View.VISIBLE else View.GONE)
        // Passing null clears any listener left by a duplicable field that this recycled row
        // showed earlier.
        duplicateFieldButton.setOnClickListener(
                if (scoopField.canDuplicate) View.OnClickListener {
                    duplicateListener(scoopField)
                } else {
                    null
                }
        )


        qrCodeButton.visibility = if (scoopField.allowQrCode) View.VISIBLE else View.GONE
        barcodeButton.visibility = if (scoopField.allowBarcode) View.VISIBLE else View.GONE

        // The QR and barcode buttons share one intent, which passes internalId, not id, to the
        // scanner.
        val imageButtonsClickListener = View.OnClickListener {
            val intent = Intent(context, BarcodeCaptureActivity::class.java)
            intent.putExtra("ExtraScoopFieldId", scoopField.internalId)
            intent.putExtra("AutoFocus", true)
            intent.putExtra("UseFlash", true)

            context.startActivity(intent)
        }
        qrCodeButton.setOnClickListener(imageButtonsClickListener)
        barcodeButton.setOnClickListener(imageButtonsClickListener)
    }

    private fun getFieldTextValue(context: Context, value: ScoopFieldValue): String? {
        // Values that are missing fall through to the "tap here" prompt
        return when {
            value is ScoopFieldValue.Text && value.value != null -> value.value
            // A GeoLocation is handled even when its value is null, because formatGeolocation
            // supplies its own prompt.
            value is ScoopFieldValue.GeoLocation -> formatGeolocation(context, value.value)
            // The date and time formats are localized at MEDIUM style, so the text follows the
            // device locale.
            value is ScoopFieldValue.DateTime && value.value != null -> value.value?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
            value is ScoopFieldValue.Date && value.value != null -> value.value?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            value is ScoopFieldValue.Time && value.value != null -> value.value?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM))
            value is ScoopFieldValue.SingleSelection && value.value != null -> value.value?.name
            value is ScoopFieldValue.YesNoSelection && value.value != null -> context.getString(if (value.value == YesNo.YES) R.string.yes else R.string.no)
            // Selected names are joined with bullets, so A and B become "A • B". A null or empty
            // list falls through to tap_here.
            value is ScoopFieldValue.MultiSelection && !value.value.isNullOrEmpty() ->
                value.value.joinToString(separator = " • ") { i -> i.name }

            // An AutoIndex never falls through to tap_here; with no value it shows the
            // not-assigned string.
            value is ScoopFieldValue.AutoIndex -> value.value ?: context.getString(R.string.form_field_auto_index_not_assigned)
            value is ScoopFieldValue.Floating && value.value != null -> value.value?.toString()
            value is ScoopFieldValue.Integer && value.value != null -> value.value?.toString()

            else -> context.getString(R.string.tap_here)
        }
    }

    /**
     * Returns the address when it is non-empty, then "lat,lon" when both coordinates exist, and
     * otherwise the select-address prompt. A null value reaches the prompt.
     */
    private fun formatGeolocation(context: Context, value: ScoopFieldAddress?): String {
        val addressText = value?.adddress
        if (
                addressText != null && addressText.isNotEmpty()
        ) {
            return addressText
        }
        val lat = value?.lattitude
        val lon = value?.longitude

        return if (lat != null && lon != null) {
            "$lat,$lon"
        } else {
            context.getString(R.string.tap_to_select_address)
        }
    }
}
