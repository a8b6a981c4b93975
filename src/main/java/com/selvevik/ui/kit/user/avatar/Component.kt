/*
 * Renders an avatar in Compose, choosing between a fixed preview drawable and a Glide load.
 * Outside previews, the image id is turned into a URI for Glide, and a drawable built from the
 * placeholder variant is shown while loading and on failure. The placeholder's colours come from
 * the theme and from context attributes, so it follows the current theme.
 */
package com.selvevik.ui.kit.user.avatar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.user.R

/**
 * The caller's modifier sets size and shape, and both the preview image and the loaded image are
 * cropped to fill that area.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
public fun AvatarImage(
    image: AvatarImage,
    modifier: Modifier,
) {
    // Previews show a static test avatar instead of loading through Glide
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(R.drawable.test_avatar),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
        return
    }
    // The when covers the three placeholder variants, and each one is wrapped with Glide's
    // placeholder helper so it can be passed to GlideImage.
    val glidePlaceholder = when (val placeholder = image.placeholder) {
        AvatarImage.Placeholder.DefaultPlaceholder -> {
            placeholder(R.drawable.placeholder_user_avatar)
        }

        is AvatarImage.Placeholder.LettersPlaceholder -> {
            // Letters are drawn over a background built from two attribute colours, a start and an
            // end; the text colour is the theme's avatar text colour.
            placeholder(
                LetterDrawable(
                    letter = placeholder.defaultLetters,
                    textColor = MessengerTheme.colorScheme.text.forAvatar.toArgb(),
                    backgroundColorStart = LocalContext.current.getColorFromAttr(placeholder.defaultColorAttrStart),
                    backgroundColorEnd = LocalContext.current.getColorFromAttr(placeholder.defaultColorAttrEnd),
                    textSize = placeholder.defaultLettersSize,
                )
            )
        }

        is AvatarImage.Placeholder.BotPlaceholder -> {
            // This placeholder is always built with isVerified set to false, whatever the avatar
            // is.
            placeholder(
                BotPlaceholderDrawable(
                    context = LocalContext.current,
                    colorForeground = MessengerTheme.colorScheme.text.forAvatar.toArgb(),
                    backgroundColorStart = LocalContext.current.getColorFromAttr(placeholder.backgroundColorAttrStart),
                    backgroundColorEnd = LocalContext.current.getColorFromAttr(placeholder.backgroundColorAttrEnd),
                    isVerified = false,
                )
            )
        }
    }
    // The same placeholder is passed for loading and for failure, so a failed load looks the same
    // as one still in progress.
    GlideImage(
        model = image.imageRID?.toUri(),
        modifier = modifier,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        loading = glidePlaceholder,
        failure = glidePlaceholder,
    )
}
