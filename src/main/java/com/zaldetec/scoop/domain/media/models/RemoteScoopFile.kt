/*
 * Remote file, known only by its URL, that can be written to and restored from an Android Parcel.
 */
package com.zaldetec.scoop.domain.media.models

import android.os.Parcel
import android.os.Parcelable

data class RemoteScoopFile(
    val url: String?
): ScoopFile(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only url is written, so createFromParcel reads that single string back; any added field
     * needs the same order on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<RemoteScoopFile> {
        override fun createFromParcel(parcel: Parcel) = RemoteScoopFile(parcel.readString())

        override fun newArray(size: Int): Array<RemoteScoopFile?> = arrayOfNulls(size)
    }
}
