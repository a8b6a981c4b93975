/*
 * Pairs the image to show with a placeholder and loads it into an ImageView with Glide as a
 * circle.
 */
package com.selvevik.ui.edit.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.selvevik.common.RID
import com.selvevik.common.ktx.toUri

data class EditImageUIModel(
    val imageRID: RID?,
    @DrawableRes val placeholder: Int,
)

internal fun toUI(editImage: EditImage, @DrawableRes placeholder: Int) =
    EditImageUIModel(editImage.toRID(), placeholder)

/**
 * With no image the placeholder is shown; it also stands in while the image loads or fails.
 */
internal fun ImageView.setImage(image: EditImageUIModel) {
    /**
     * Glide.with(this) ties the request to the view's host, and circleCrop rounds the picture.
     */
    Glide.with(this)
        .load(image.imageRID?.toUri())
        .placeholder(image.placeholder)
        .error(image.placeholder)
        .circleCrop()
        .into(this)
}
