/*
 * Binds an avatar image for three image types into an ImageView, using Glide and a letter drawable
 * as fallback. Each overload first clears the current drawable and builds a LetterDrawable from
 * the image's default letters, size and color attributes. When imageRID is null it shows that
 * drawable directly. Otherwise it loads imageRID as a URI through Glide, with the drawable as
 * placeholder and error image. All three overloads follow the same steps.
 */
package com.selvevik.ui.kit.chat.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R

fun ImageView.setImage(image: GroupImage) {
    // Clearing first means a reused view does not keep showing the previous avatar while the new
    // one is set up.
    setImageDrawable(null)
    val letterDrawable = LetterDrawable(
        image.defaultLetters,
        textColor = getColorFromAttr(R.attr.colorTextForAvatar),
        backgroundColorStart = getColorFromAttr(image.defaultColorAttrStart),
        backgroundColorEnd = getColorFromAttr(image.defaultColorAttrEnd),
        textSize = image.defaultLettersSize
    )

    if (image.imageRID == null) {
        // Clearing the Glide request for this view cancels any pending load, so an earlier load
        // cannot finish later and overwrite the letter drawable set next.
        Glide.with(this).clear(this)
        setImageDrawable(letterDrawable)
    } else {
        // The letter drawable covers both the loading period and a failed load, so the view is
        // never left empty.
        Glide.with(this)
            .load(image.imageRID.toUri())
            .placeholder(letterDrawable)
            .error(letterDrawable)
            .into(this)
    }
}

/**
 * Same steps as the GroupImage overload, applied to a ChannelImage.
 */
fun ImageView.setImage(image: ChannelImage) {
    setImageDrawable(null)
    val letterDrawable = LetterDrawable(
        image.defaultLetters,
        textColor = getColorFromAttr(R.attr.colorTextForAvatar),
        backgroundColorStart = getColorFromAttr(image.defaultColorAttrStart),
        backgroundColorEnd = getColorFromAttr(image.defaultColorAttrEnd),
        textSize = image.defaultLettersSize
    )

    if (image.imageRID == null) {
        Glide.with(this).clear(this)
        setImageDrawable(letterDrawable)
    } else {
        Glide.with(this)
            .load(image.imageRID.toUri())
            .placeholder(letterDrawable)
            .error(letterDrawable)
            .into(this)
    }
}

/**
 * Same steps again, for a ChatImage.
 */
fun ImageView.setImage(image: ChatImage) {
    setImageDrawable(null)
    val letterDrawable = LetterDrawable(
        image.defaultLetters,
        textColor = getColorFromAttr(R.attr.colorTextForAvatar),
        backgroundColorStart = getColorFromAttr(image.defaultColorAttrStart),
        backgroundColorEnd = getColorFromAttr(image.defaultColorAttrEnd),
        textSize = image.defaultLettersSize
    )

    if (image.imageRID == null) {
        Glide.with(this).clear(this)
        setImageDrawable(letterDrawable)
    } else {
        Glide.with(this)
            .load(image.imageRID?.toUri())
            .placeholder(letterDrawable)
            .error(letterDrawable)
            .into(this)
    }
}
