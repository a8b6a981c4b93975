/*
 * Loads attachment thumbnails into image views through Glide, with a generic file icon for files
 * that are not images.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ralteno.ui.chat.message.edit.R
import com.selvevik.common.ktx.toUri

fun ImageView.setImage(image: FileImageUIModel) {
    // Mime types starting with "image", such as image/png, load from the RID's uri; the default
    // icon shows while loading and on failure.
    if (image.mimeType.startsWith("image")) {
        Glide.with(this)
            .load(image.fileRID.toUri())
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.image_default_file)
                    .error(R.drawable.image_default_file)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    } else {
        // Clearing first cancels any load still pending from a recycled row, which would otherwise
        // overwrite the icon.
        Glide.with(this).clear(this)
        setImageResource(R.drawable.image_default_file)
    }
}

fun ImageView.setImage(image: MediaImageUIModel) {
    // Blanks the view so a recycled row does not show the previous preview while this one loads.
    setImageDrawable(null)

    Glide.with(this)
        .load(image.fileRID.toUri())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
