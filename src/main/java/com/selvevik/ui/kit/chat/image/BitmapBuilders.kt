/*
 * Turns a GroupImage into a 40dp Android Bitmap. The bitmap is either the remote picture, loaded
 * with Glide and circle-cropped, or a round letter badge drawn locally. createGroupImageBitmap
 * runs on the IO dispatcher because Glide's submit().get() blocks the calling thread. It uses
 * createDefaultGroupImageBitmap when there is no remote id or when the load throws.
 */
package com.selvevik.ui.kit.chat.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.common.drawable.RoundLetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.Theme
import com.selvevik.ui.kit.withTheme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the white initials on a circle whose colour comes from defaultColorAttrStart through
 * withTheme(theme).getColorFromAttr; the end attribute is not used.
 */
fun createDefaultGroupImageBitmap(context: Context, image: GroupImage, theme: Theme): Bitmap =
    context.run {
        RoundLetterDrawable(
            letter = image.defaultLetters,
            textColor = Color.WHITE,
            backgroundColor = withTheme(theme).getColorFromAttr(
                image.defaultColorAttrStart
            ),
            textSize = image.defaultLettersSize
        ).toBitmap(
            width = 40.dp,
            height = 40.dp
        )
    }

suspend fun createGroupImageBitmap(context: Context, image: GroupImage, theme: Theme): Bitmap =
    withContext(Dispatchers.IO) {
        if (image.imageRID == null) {
            return@withContext createDefaultGroupImageBitmap(
                context = context,
                image = image,
                theme = theme
            )
        }
        return@withContext try {
            Glide.with(context)
                .asBitmap()
                .load(image.imageRID.toUri())
                .apply(RequestOptions().circleCrop())
                .submit(40.dp, 40.dp)
                .get()
        } catch (e: Exception) {
            // Any exception from the blocking load gives the letter badge instead of reaching the
            // caller.
            createDefaultGroupImageBitmap(
                context = context,
                image = image,
                theme = theme
            )
        }
    }
