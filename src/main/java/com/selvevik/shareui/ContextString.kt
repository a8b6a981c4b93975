/*
 * Carries a string resource id with String format arguments through a Parcel. The id is written
 * first, then the arguments as one string array, and Creator reads them back in that order.
 * Equality and hashing use the id and the arguments by content.
 */
package com.selvevik.shareui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

@Deprecated("")
class ContextString(@StringRes val string: Int, vararg val params: String) : StringResources() {
    override val isNotEmpty: Boolean
        get() = string > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContextString

        if (string != other.string) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = string
        // contentHashCode hashes the array elements, so equal arrays from separate parcels give
        // equal hashes, matching contentEquals.
        result = 31 * result + params.contentHashCode()
        return result
    }

    class Creator : Parcelable.Creator<ContextString> {
        override fun createFromParcel(parcel: Parcel): ContextString {
            return ContextString(parcel.readInt(), *parcel.createStringArray()!!)
        }

        override fun newArray(size: Int): Array<ContextString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextString> = Creator()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(string)
        dest.writeStringArray(params)
    }
}
