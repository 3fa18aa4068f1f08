/*
 * Carries the arguments needed to open one form section across Android component boundaries by
 * writing them into a Parcel and rebuilding them from it. Only scoopId and scoopSectionId must be
 * non-null; every other string is optional and travels as null when absent.
 */
package com.zaldetec.scoop.domain.scoop_sections

import android.os.Parcel
import android.os.Parcelable

data class ScoopFormSectionInitArguments(
    val autoNumbering: Boolean = true,
    val scoopId: String,
    val scoopSectionId: String,
    val prefix: String?,
    val progressIndicators: String? = null,
    val scrollToFormFieldId: String? = null,
    val topScoopSectionParentId:String? = null,
    val sectionParentId: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ScoopFormSectionInitArguments> {
        override fun createFromParcel(parcel: Parcel): ScoopFormSectionInitArguments {
            // Reads values in exactly the order writeToParcel writes them, so reordering either
            // side shifts every later value into the wrong property.
            return ScoopFormSectionInitArguments(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ScoopFormSectionInitArguments?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel treats any non-zero int as true.
        parcel.writeInt(if (autoNumbering) 1 else 0)
        parcel.writeString(scoopId)
        parcel.writeString(scoopSectionId)
        parcel.writeString(prefix)
        parcel.writeString(progressIndicators)
        parcel.writeString(scrollToFormFieldId)
        parcel.writeString(topScoopSectionParentId)
        parcel.writeString(sectionParentId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
