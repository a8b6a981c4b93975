/*
 * Sets an AvatarImage on a classic ImageView. It builds the same kinds of placeholder drawable as
 * the Compose version, with text colours read from a theme attribute instead of the Compose colour
 * scheme. It then either shows that placeholder directly or starts a Glide request that uses it
 * while loading and on error.
 */
package com.selvevik.ui.kit.user.avatar

import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.R

public fun ImageView.setImage(image: AvatarImage) {
    // The previous drawable is dropped before the placeholder or the Glide load replaces it.
    setImageDrawable(null)

    val placeholder = when (val placeholder = image.placeholder) {
        AvatarImage.Placeholder.DefaultPlaceholder -> {
            // The !! throws if the drawable resource cannot be resolved.
            ContextCompat.getDrawable(context, R.drawable.placeholder_user_avatar)!!
        }

        is AvatarImage.Placeholder.LettersPlaceholder -> {
            LetterDrawable(
                letter = placeholder.defaultLetters,
                textColor = getColorFromAttr(R.attr.colorTextForAvatar),
                backgroundColorStart = getColorFromAttr(placeholder.defaultColorAttrStart),
                backgroundColorEnd = getColorFromAttr(placeholder.defaultColorAttrEnd),
                textSize = placeholder.defaultLettersSize,
            )
        }

        is AvatarImage.Placeholder.BotPlaceholder -> {
            // Verification is always passed as false here, matching the Compose version.
            BotPlaceholderDrawable(
                context = context,
                colorForeground = getColorFromAttr(R.attr.colorTextForAvatar),
                backgroundColorStart = getColorFromAttr(placeholder.backgroundColorAttrStart),
                backgroundColorEnd = getColorFromAttr(placeholder.backgroundColorAttrEnd),
                isVerified = false,
            )
        }
    }
    val imageRID = image.imageRID
    // With no image id, any pending Glide load is cleared and the placeholder is set directly.
    if (imageRID == null) {
        // Without this clear, an earlier request still in flight for a reused view could later
        // overwrite the placeholder.
        Glide.with(this).clear(this)
        setImageDrawable(placeholder)
    } else {
        // Glide shows the placeholder until the URI loads and keeps it if the load fails.
        Glide.with(this)
            .load(imageRID.toUri())
            .placeholder(placeholder)
            .error(placeholder)
            .into(this)
    }
}
