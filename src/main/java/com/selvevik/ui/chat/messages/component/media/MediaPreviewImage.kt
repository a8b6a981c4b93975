package com.selvevik.ui.chat.messages.component.media

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.chat.messages.R

/**
 * Sealed, so its implementations, including the single and multimedia previews, stay in this
 * package and module.
 */
sealed interface MediaPreviewImage

internal fun ImageView.setImage(image: MediaPreviewImage) {
    // Clears the previous image first so a reused view shows nothing from its last binding while
    // the new preview loads.
    this.setImageDrawable(null)
    when (image) {
        is MultiMediaPreviewImage -> Glide.with(this)
            .load(image.imageRID?.toUri())
            // The view size is part of the cache key so the preview is reloaded when the view is resized
            .signature(ObjectKey(height to width))
            .error(R.drawable.placeholder_message_image)
            .into(this)
        is SingleMediaPreviewImage -> Glide.with(this)
            .load(image.imageRID?.toUri())
            .error(R.drawable.placeholder_message_image)
            .into(this)
    }
}
