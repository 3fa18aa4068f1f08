/*
 * Wraps a local java.io.File as a Parcelable ScoopFile by writing the File as a Serializable. The
 * Parcel constructor reads that single value back, so both sides must stay in the same order.
 */
package com.zaldetec.scoop.domain.media.models

import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class LocalScoopFile(val file: File) : ScoopFile() {

    constructor(parcel: Parcel) : this(parcel.readSerializable() as File) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(file)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR to satisfy Android's Parcelable contract.
     */
    companion object CREATOR : Parcelable.Creator<LocalScoopFile> {
        override fun createFromParcel(parcel: Parcel): LocalScoopFile {
            return LocalScoopFile(parcel)
        }

        override fun newArray(size: Int): Array<LocalScoopFile?> {
            return arrayOfNulls(size)
        }
    }
}
