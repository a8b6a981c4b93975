/*
 * Carries a string resource id whose format arguments are themselves StringResources, so values
 * can nest to any depth. writeToParcel stores the id, the argument count and each argument as a
 * Parcelable, and Creator mirrors that order to rebuild the tree. Equality and hashing use the id
 * and the argument contents, so nested values compare by their own equals.
 */
package com.selvevik.shareui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

@Deprecated("")
class ContextStringResources(@StringRes val string: Int, vararg val params: StringResources) : StringResources() {
    override val isNotEmpty: Boolean
        get() = string > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContextStringResources

        if (string != other.string) return false
        if (!params.contentEquals(other.params)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = string
        result = 31 * result + params.contentHashCode()
        return result
    }

    class Creator : Parcelable.Creator<ContextStringResources> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContextStringResources {
            // Each nested argument is read with this class's loader so that its concrete subtype
            // can be rebuilt; the count read first sizes the array.
            return ContextStringResources(parcel.readInt(), *Array<StringResources?>(parcel.readInt()) { parcel.readParcelable<StringResources>(ContextStringResources::class.java.classLoader) } as Array<StringResources>)
        }

        override fun newArray(size: Int): Array<ContextStringResources?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContextStringResources> = Creator()
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(string)
        dest.writeInt(params.size)
        params.forEach { dest.writeParcelable(it, flags) }
    }
}
