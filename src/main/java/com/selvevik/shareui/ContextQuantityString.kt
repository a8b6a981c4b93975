/*
 * Carries a plural string resource id, a quantity and plain integer format arguments through a
 * Parcel. writeToParcel stores the id, the quantity and the int array, and Creator reads the same
 * three back in the same order. Equality and hashing use all three, comparing the array by
 * content.
 */
package com.selvevik.shareui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

@Deprecated("")
class ContextQuantityString(@StringRes val string: Int, val quantity: Int, vararg val params: Int) : StringResources() {
    /**
     * As with the other resource-backed types, only a positive id counts as non-empty.
     */
    override val isNotEmpty: Boolean
        get() = string > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContextQuantityString

        if (string != other.string) return false
        // As in ContextPluralResources, quantity takes part in both equality and hashing.
        if (quantity != other.quantity) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = string
        result = 31 * result + quantity
        result = 31 * result + params.contentHashCode()
        return result
    }

    class Creator : Parcelable.Creator<ContextQuantityString> {
        override fun createFromParcel(parcel: Parcel): ContextQuantityString {
            // createIntArray reads the length-prefixed array that writeIntArray stored, and the
            // spread passes it back in as the vararg params.
            return ContextQuantityString(parcel.readInt(), parcel.readInt(), *parcel.createIntArray()!!)
        }

        override fun newArray(size: Int): Array<ContextQuantityString?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextQuantityString> = Creator()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(string)
        dest.writeInt(quantity)
        dest.writeIntArray(params)
    }
}
