/*
 * Wraps a literal string as a StringResources value that can cross a Parcel, and counts it as
 * non-empty once the string has any character.
 */
package com.selvevik.shareui

import android.os.Parcel
import android.os.Parcelable

/**
 * Deprecated ready text that needs no resources.
 */
@Deprecated("")
data class HardString(val string: String) : StringResources() {
    override val isNotEmpty: Boolean
        get() = string.isNotEmpty()

    class Creator : Parcelable.Creator<HardString> {
        override fun createFromParcel(parcel: Parcel): HardString {
            // A null read from the parcel becomes an empty string, so a restored value never holds
            // null.
            return HardString(parcel.readString().orEmpty())
        }

        override fun newArray(size: Int): Array<HardString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HardString> = Creator()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(string)
    }
}
