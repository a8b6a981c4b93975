/*
 * Carries a plural string resource id, a quantity and nested StringResources arguments, and sends
 * them through a Parcel. writeToParcel writes the id, the quantity, the argument count and then
 * each argument as a Parcelable. Creator reads them back in exactly that order, so both sides must
 * change together. Equality and hashing compare the id, the quantity and the argument contents.
 */
package com.selvevik.shareui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

@Deprecated("")
class ContextPluralResources(@StringRes val string: Int, val quantity: Int, vararg val params: StringResources) : StringResources() {
    override val isNotEmpty: Boolean
        get() = string > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContextPluralResources

        // Quantity takes part in equality and in hashCode, so the two stay consistent with each
        // other.
        if (string != other.string) return false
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

    class Creator : Parcelable.Creator<ContextPluralResources> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContextPluralResources {
            // The count read third sizes the array, and each element comes from readParcelable
            // using this class's loader; the cast only relabels the array's element type.
            return ContextPluralResources(parcel.readInt(), parcel.readInt(), *Array<StringResources?>(parcel.readInt()) { parcel.readParcelable<StringResources>(ContextPluralResources::class.java.classLoader) } as Array<StringResources>)
        }

        override fun newArray(size: Int): Array<ContextPluralResources?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextPluralResources> = Creator()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(string)
        dest.writeInt(quantity)
        dest.writeInt(params.size)
        params.forEach { dest.writeParcelable(it, flags) }
    }
}
