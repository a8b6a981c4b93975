/*
 * A deprecated Image that holds an optional Uri and survives Parcel round trips by writing that
 * one Uri and rebuilding the object from it.
 */
package com.selvevik.shareui.image.displayer.delegates

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.selvevik.shareui.image.displayer.Image

@Deprecated("старый подход, не использовать")
data class MediaImage(val imageUri: Uri?) : Image {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Uri is the only value written, so createFromParcel reads exactly one parcelable
        // back, in the same order.
        dest.writeParcelable(imageUri, flags)
    }

    class Creator : Parcelable.Creator<MediaImage> {
        override fun createFromParcel(parcel: Parcel): MediaImage = MediaImage(
            parcel.readParcelable(MediaImage::class.java.classLoader) as Uri?
        )

        override fun newArray(size: Int): Array<MediaImage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaImage> = Creator()
    }
}
