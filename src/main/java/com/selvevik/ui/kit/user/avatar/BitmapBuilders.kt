package com.selvevik.ui.kit.user.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.RoundLetterDrawable
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.kit.Theme
import com.selvevik.ui.kit.user.R
import com.selvevik.ui.kit.withTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The placeholder of the avatar as a round 40x40dp bitmap, with its colours resolved against the
 * given theme.
 */
fun createDefaultUserAvatarBitmap(context: Context, avatarImage: AvatarImage, theme: Theme): Bitmap {
    val themed = context.withTheme(theme)
    val drawable: Drawable = when (val placeholder = avatarImage.placeholder) {
        AvatarImage.Placeholder.DefaultPlaceholder ->
            requireNotNull(AppCompatResources.getDrawable(themed, R.drawable.placeholder_user_avatar))

        is AvatarImage.Placeholder.LettersPlaceholder -> RoundLetterDrawable(
            letter = placeholder.defaultLetters,
            textColor = themed.getColorFromAttr(R.attr.colorTextForAvatar),
            backgroundColor = themed.getColorFromAttr(placeholder.defaultColorAttrStart),
            textSize = placeholder.defaultLettersSize,
        )

        is AvatarImage.Placeholder.BotPlaceholder -> BotPlaceholderDrawable(
            context = themed,
            colorForeground = themed.getColorFromAttr(R.attr.colorTextForAvatar),
            backgroundColorStart = themed.getColorFromAttr(placeholder.backgroundColorAttrStart),
            backgroundColorEnd = themed.getColorFromAttr(placeholder.backgroundColorAttrEnd),
            isVerified = false,
        )
    }
    val size = 40.dp
    return createBitmap(size, size).also { bitmap ->
        val canvas = Canvas(bitmap)
        canvas.clipPath(Path().apply { addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW) })
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
    }
}

/**
 * Loads the picture round at 40x40dp; without a picture, or when loading fails, draws the
 * placeholder.
 */
suspend fun createUserAvatarBitmap(context: Context, avatarImage: AvatarImage, defaultTheme: Theme): Bitmap =
    withContext(Dispatchers.IO) {
        val imageRID = avatarImage.imageRID ?: return@withContext createDefaultUserAvatarBitmap(context, avatarImage, defaultTheme)
        try {
            Glide.with(context)
                .asBitmap()
                .load(imageRID.toUri())
                .apply(RequestOptions().circleCrop())
                .submit(40.dp, 40.dp)
                .get()
        } catch (e: Exception) {
            createDefaultUserAvatarBitmap(context, avatarImage, defaultTheme)
        }
    }
