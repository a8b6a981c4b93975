/*
 * Displays FileImage values: files whose MIME type starts with "image" are loaded from their Uri
 * by Glide with a cross-fade, and any other type shows the default file drawable.
 */
package com.selvevik.shareui.image.displayer.delegates

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvevik.shareui.R
import com.selvevik.shareui.image.displayer.Image
import com.selvevik.shareui.image.displayer.ImageDisplayDelegate

@Deprecated("старый подход, не использовать")
internal class FileImageDisplayDelegate : ImageDisplayDelegate {
    override fun suitsFor(image: Image): Boolean = image is FileImage

    override fun displayTo(image: Image, to: ImageView) {
        (image as? FileImage)?.let {
            // A prefix check, so "image/png" loads while "application/pdf" falls back; the same
            // drawable also serves as the loading placeholder and the error image.
            if (it.mimeType.startsWith("image")){
                Glide
                    .with(to as View)
                    .load(it.fileUri)
                    .apply(RequestOptions()
                        .placeholder(R.drawable.image_default_file)
                        .error(R.drawable.image_default_file))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(to)
            } else to.setImageResource(R.drawable.image_default_file)
        }
    }
}
