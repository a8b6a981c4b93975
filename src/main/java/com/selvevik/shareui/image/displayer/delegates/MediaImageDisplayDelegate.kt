/*
 * Draws MediaImage values into an ImageView through Glide with a cross-fade; other Image types are
 * reported as unsuitable, and displayTo ignores them.
 */
package com.selvevik.shareui.image.displayer.delegates

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selvevik.shareui.image.displayer.Image
import com.selvevik.shareui.image.displayer.ImageDisplayDelegate

@Deprecated("старый подход, не использовать")
internal class MediaImageDisplayDelegate : ImageDisplayDelegate {
    override fun suitsFor(image: Image): Boolean = image is MediaImage

    override fun displayTo(image: Image, to: ImageView) {
        (image as? MediaImage)?.let {
            // Clearing first means the view shows nothing, not the previous picture, until Glide
            // delivers the new one.
            to.setImageDrawable(null)
            Glide.with(to)
                .load(it.imageUri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(to)
        }
    }
}
