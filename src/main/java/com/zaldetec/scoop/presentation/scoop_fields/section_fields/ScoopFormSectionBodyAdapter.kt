/*
 * Drives a RecyclerView that shows one form section: an optional header row for the main section,
 * then a list of body elements (fields, subsections and add-subsection buttons). For each
 * position, getItemViewType picks a row kind, onCreateViewHolder builds the matching holder with
 * the callbacks that kind needs, and onBindViewHolder fills it from the element. The shared state
 * is mainSection and items, and swapData always replaces the two together. Every lookup into items
 * goes through mainListIndex, which shifts adapter positions past the header row when there is
 * one. All media field holders share one recycled view pool.
 */
package com.zaldetec.scoop.presentation.scoop_fields.section_fields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.zaldetec.scoop.R
import com.zaldetec.scoop.domain.scoop_sections.ScoopFormSection
import com.zaldetec.scoop.domain.scoop_sections.SectionBodyElement
import com.zaldetec.scoop.domain.scoopfields.ScoopField
import com.zaldetec.scoop.domain.scoopfields.ScoopFieldValue
import com.zaldetec.scoop.presentation.BorderlessListButtonViewHolder
import com.zaldetec.scoop.presentation.filters.DialogManager
import com.zaldetec.scoop.presentation.scoop_fields.ScoopFieldFailMessageProvider
import com.zaldetec.scoop.util.PhoneNumberFinder

/**
 * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they must stay
 * distinct, or two row kinds would get the same holder.
 */
private const val TYPE_MAIN_SECTION = 101
private const val TYPE_SUBSECTION = 102
private const val TYPE_TEXT_VALUE_FIELD = 103
private const val TYPE_MEDIA_VALUE_FIELD = 104
private const val TYPE_INSTRUCTIONAL_VALUE_FIELD = 105
private const val TYPE_ADD_SUBSECTION = 106
private const val TYPE_SIGNATURE_VALUE_FIELD = 107

class ScoopFormSectionBodyAdapter(
  private val fieldFailMessageProvider: ScoopFieldFailMessageProvider,
  private val glide: RequestManager,
  private val showOptionsListener: (field: ScoopField) -> Unit,
  private val showSubsectionOptionsListener: (section: ScoopFormSection) -> Unit,
  private val duplicateSectionListener: (section: ScoopFormSection) -> Unit,
  private val duplicateFieldListener: (field: ScoopField) -> Unit,
  private val createMediaListener: (field: ScoopField) -> Unit,
  private val selectMediaListener: (field: ScoopField) -> Unit,
  private val mediaItemClickListener: (field: ScoopField) -> Unit,
  private val instructionalMediaShow: (field: ScoopField, value: ScoopFieldValue) -> Unit,
  private val fieldClickListener: (field: ScoopField) -> Unit,
  private val dialogManager: DialogManager,
  private val phoneNumberFinder: PhoneNumberFinder
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * When non-null, this section is drawn as a header at position 0; when null, there is no header
   * and items start at position 0.
   */
  private var mainSection: ScoopFormSection? = null
  /**
   * Body rows, offset by one adapter position whenever a header is shown.
   */
  private var items: List<SectionBodyElement> = emptyList()

  /**
   * One pool is handed to every media field holder this adapter creates, so they all share it
   * instead of each keeping its own.
   */
  private val mediaViewPool =
    RecyclerView.RecycledViewPool()

  /**
   * Inflates the layout without attaching it, since RecyclerView attaches it, and passes each
   * holder only the callbacks its row kind uses; an unknown type throws.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      TYPE_MAIN_SECTION ->
        FormMainSectionViewHolder(
          inflater.inflate(R.layout.item_main_section, parent, false),
          dialogManager
        )
      TYPE_TEXT_VALUE_FIELD ->
        FormTextValueFieldViewHolder(
          inflater.inflate(R.layout.item_scoop_text_field, parent, false),
          fieldFailMessageProvider, fieldClickListener, showOptionsListener, duplicateFieldListener, dialogManager, phoneNumberFinder
        )
      TYPE_MEDIA_VALUE_FIELD ->
        FormMediaFieldViewHolder(
          inflater.inflate(R.layout.item_form_media_field, parent, false),
          mediaViewPool, glide, createMediaListener, selectMediaListener, mediaItemClickListener, duplicateFieldListener, showOptionsListener, fieldFailMessageProvider, dialogManager
        )
      TYPE_INSTRUCTIONAL_VALUE_FIELD ->
        FormInstructionalFieldViewHolder(
          inflater.inflate(R.layout.item_form_instructional_field, parent, false), duplicateFieldListener, glide, fieldFailMessageProvider, dialogManager
        )
      TYPE_ADD_SUBSECTION ->
        BorderlessListButtonViewHolder(
          inflater.inflate(R.layout.item_form_clickable_backgroundless, parent, false)
        )
      TYPE_SIGNATURE_VALUE_FIELD ->
        FormSignatureValueFieldViewHolder(
          inflater.inflate(R.layout.item_scoop_signature_field, parent, false),
          duplicateFieldListener, glide, fieldFailMessageProvider, fieldClickListener, showOptionsListener, dialogManager
        )
      TYPE_SUBSECTION ->
        FormSubSectionViewHolder(
          inflater.inflate(R.layout.item_form_subsection, parent, false),
          dialogManager, showSubsectionOptionsListener
        )
      else -> throw IllegalArgumentException("Unsupported field view type")
    }
  }

  /**
   * Dispatches on the holder's class rather than the position's type. Each body branch converts
   * the position with mainListIndex and casts to the element subtype that getItemViewType mapped
   * to that holder, so a cast only holds while items matches what the type was read from.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is FormMainSectionViewHolder) {
      // A header holder only exists while mainSection is non-null, so this normally binds every
      // time.
      mainSection?.let { holder.bind(it) }
    } else if (holder is FormTextValueFieldViewHolder) {
      val item = items[mainListIndex(position)] as SectionBodyElement.Field
      holder.bind(item.data)
    } else if (holder is FormSignatureValueFieldViewHolder) {
      val item = items[mainListIndex(position)] as SectionBodyElement.Field
      holder.bind(item.data)
    } else if (holder is FormMediaFieldViewHolder) {
      val item = items[mainListIndex(position)] as SectionBodyElement.Field
      holder.bind(item.data)
    } else if (holder is FormInstructionalFieldViewHolder) {
      val item = items[mainListIndex(position)] as SectionBodyElement.Field
      holder.bind(item.data, instructionalMediaShow)
    } else if (holder is FormSubSectionViewHolder) {
      val data = items[mainListIndex(position)] as SectionBodyElement.SubSection
      holder.bind(data)
    } else if (holder is BorderlessListButtonViewHolder) {
      val addSubsectionUi = items[mainListIndex(position)] as SectionBodyElement.AddSubsection
      // Long names are cut to 10 characters plus an ellipsis: "Site Inspection" (15 characters)
      // becomes "Site Inspe...", while a name of exactly 10 characters stays whole.
      val sectionName = if (addSubsectionUi.section.name.length > 10) addSubsectionUi.section.name.take(10) + "..." else addSubsectionUi.section.name
      // The button's click duplicates the section this element belongs to.
      holder.bind(
        holder.itemView.context
          .resources.getString(R.string.add_another, sectionName)
      ) { duplicateSectionListener(addSubsectionUi.section) }
    }
  }

  /**
   * Position 0 is the header only when a main section is set; otherwise the element's kind
   * decides. The field checks run in order (media, then instructional, then signature), so a value
   * matching more than one takes the first, and any other value is shown as text.
   */
  override fun getItemViewType(position: Int): Int {
    return if (mainSection != null && position == 0) {
      TYPE_MAIN_SECTION
    } else {
      when (val item = items[mainListIndex(position)]) {
        is SectionBodyElement.SubSection -> TYPE_SUBSECTION
        is SectionBodyElement.AddSubsection -> TYPE_ADD_SUBSECTION
        is SectionBodyElement.Field ->
          when {
            item.data.value.isMedia() -> TYPE_MEDIA_VALUE_FIELD
            item.data.value.isInstructional() -> TYPE_INSTRUCTIONAL_VALUE_FIELD
            item.data.value is ScoopFieldValue.Signature -> TYPE_SIGNATURE_VALUE_FIELD
            else -> TYPE_TEXT_VALUE_FIELD
          }
      }
    }
  }

  /**
   * For example, 5 items with a main section give 6 rows, and without one they give 5.
   */
  override fun getItemCount(): Int =
    items.size + (if (mainSection == null) 0 else 1)

  /**
   * Header and items are set together because every position mapping depends on whether a header
   * exists; notifyDataSetChanged then rebinds all rows.
   */
  fun swapData(mainSection: ScoopFormSection?, items: List<SectionBodyElement>) {
    this.mainSection = mainSection
    this.items = items
    this.notifyDataSetChanged()
  }

  // Skips the main section header row when one is shown
  private fun mainListIndex(adapterIndex: Int) =
    adapterIndex - (if (mainSection == null) 0 else 1)
}
