/*
 * Shows a workspace image in an ImageView: a fixed drawable when none is given, otherwise a Glide
 * load of its remote image with a letter drawable as placeholder and error fallback.
 */
package com.selvevik.ui.kit.spaces.image

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R

fun ImageView.setImage(image: WorkspaceImage?) {
    setImageDrawable(null)

    if (image == null) {
        // Cancels any pending Glide load on this view so it cannot later replace the fixed
        // drawable.
        Glide.with(this).clear(this)
        setImageResource(R.drawable.image_chats)
        return
    }

    val defaultImage = LetterDrawable(
        image.defaultLetters,
        getColorFromAttr(R.attr.colorTextForAvatar),
        getColorFromAttr(image.defaultColorAttrStart),
        getColorFromAttr(image.defaultColorAttrEnd),
        image.defaultLettersSize
    )

    Glide.with(this)
        .load(image.imageRID?.toUri())
        .placeholder(defaultImage)
        .error(defaultImage)
        .into(this)
}
