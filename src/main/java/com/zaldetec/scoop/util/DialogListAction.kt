/*
 * Describes one entry in a dialog list: a label plus an icon given as an icon-font token, a custom
 * icon string or a resource id. An entry can also act as a checkbox, with isChecked held as three
 * states where null means it is not a checkbox.
 */
package com.zaldetec.scoop.util

import android.content.Context
import android.text.TextUtils

import com.joanzapata.android.iconify.Iconify
import com.zaldetec.scoop.R

data class DialogListAction @JvmOverloads constructor(val label: String? = null, val icon: String? = null, val iconId: Int? = null) {
    /**
     * Uses the fa-check token as the icon and sets isChecked after primary construction, which
     * makes isCheckBoxAction true.
     */
    constructor(label: String, isChecked: Boolean) : this(label, "{fa-check}") {
        this.isChecked = isChecked
    }

    private var isChecked: Boolean? = null
    fun isCheckBoxAction() = isChecked != null
    /**
     * A string starting with "{" is treated as a font token; any other non-null string counts as
     * custom.
     */
    fun isCustomIcon() = icon != null && !icon.startsWith("{")
    fun setChecked(checked: Boolean) {
        this.isChecked = checked
    }

    /**
     * A null value and false both read as unchecked.
     */
    fun isChecked(): Boolean = this.isChecked == true
    fun hasIcon(): Boolean = !TextUtils.isEmpty(icon) || iconId != null

    companion object {
        fun edit(context: Context) = DialogListAction(context.getString(R.string.edit_string), Iconify.IconValue.fa_edit.formattedName())
        fun delete(context: Context) = DialogListAction(context.getString(R.string.delete_string), Iconify.IconValue.fa_trash_o.formattedName())
        fun cancel(context: Context) = DialogListAction(context.getString(R.string.cancel), Iconify.IconValue.fa_times.formattedName())
    }

}
