/*
 * Loads the images attached to chat search results into an ImageView through Glide, with one
 * setImage overload per result type. Files load only when their MIME type is an image, and media
 * loads with no placeholder. Links fall back to a letter tile built from the host name. The
 * FoundMessageImage overload unwraps its value and hands it to whichever setImage matches that
 * value's type.
 */
package com.selvevik.ui.chat.search

import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.selvevik.common.ktx.toUri
import com.selvevik.ui.chat.search.model.FoundFileImage
import com.selvevik.ui.chat.search.model.FoundLinkImage
import com.selvevik.ui.chat.search.model.FoundMediaImage
import com.selvevik.ui.chat.search.model.FoundMessageImage
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.user.avatar.setImage
import android.widget.ImageView

/**
 * Обёртка для найденного изображения
 *
 * Для файлов, не являющихся изображениями, используется заглушка
 */
fun ImageView.setImage(image: FoundFileImage) {
    // MIME types such as "image/png" match this prefix and are decoded by Glide. Any other file
    // type gets the static placeholder and is never loaded.
    if (image.fileMimeType.startsWith("image")) {
        Glide
            .with(this)
            .load(image.fileRID.toUri())
            .placeholder(R.drawable.image_default_file)
            .error(R.drawable.image_default_file)
            .transition(withCrossFade())
            .into(this)
    } else {
        // Clearing cancels any earlier Glide request on this view, so a recycled view cannot later
        // have a stale image replace the placeholder.
        Glide.with(this).clear(this)
        setImageResource(R.drawable.image_default_file)
    }
}

/**
 * Обёртка для найденного изображения
 *
 * FoundMediaImage#image может быть null
 */
fun ImageView.setImage(image: FoundMediaImage) {
    // сбрасываем предыдущее изображение перед загрузкой
    setImageDrawable(null)

    // A null image leaves the view empty, since it was cleared above and no placeholder is set.
    Glide
        .with(this)
        .load(image.image?.toUri())
        .transition(withCrossFade())
        .into(this)
}

/**
 * Обёртка для найденного изображения
 *
 * Если FoundLinkImage#imageRID null, используется заглушка
 */
fun ImageView.setImage(image: FoundLinkImage) {
    val letter = Uri.parse(image.linkUri).host?.take(1).orEmpty()
    val defaultImage = LetterDrawable(
        letter = letter,
        textColor = getColorFromAttr(R.attr.colorTextSecond),
        backgroundColorStart = getColorFromAttr(R.attr.colorBasicColors15),
        backgroundColorEnd = getColorFromAttr(R.attr.colorBasicColors15),
        textSize = 16F.dp
    )

    Glide
        .with(this)
        .load(image.imageRID?.toUri()?.toString()?.replace("http://", "https://"))
        .placeholder(defaultImage)
        .error(defaultImage)
        .transition(withCrossFade())
        .into(this)
}

/**
 * Обёртка общего типа для найденных изображений [FoundMessageImage]
 */
fun ImageView.setImage(image: FoundMessageImage) {
    when (image) {
        is FoundMessageImage.Channel -> setImage(image.value)
        is FoundMessageImage.User -> setImage(image.value)
    }
}
