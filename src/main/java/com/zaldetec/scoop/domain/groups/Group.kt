/*
 * A group's name and id, made Parcelable by writing name then id. createFromParcel must read them
 * back in that same order.
 */
package com.zaldetec.scoop.domain.groups

import android.os.Parcel
import android.os.Parcelable

data class Group(val name: String, val id: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Group> {
        /**
         * The !! throws if either string in the parcel is null.
         */
        override fun createFromParcel(parcel: Parcel) = Group(
            name = parcel.readString()!!,
            id = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
    }
}
