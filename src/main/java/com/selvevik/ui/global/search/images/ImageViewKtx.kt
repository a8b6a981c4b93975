/*
 * Binds search-result thumbnails to an ImageView. Each setImage overload clears the previous
 * drawable, then picks a picture and an optional foreground overlay from the model's download
 * state and media kind. Media URIs load through Glide with a cross-fade and fall back to a default
 * file image on error. Link images show a letter drawable while the URL loads or when it fails.
 * Space models either show a fixed chats picture or hand off to another setImage overload.
 */
package com.selvevik.ui.global.search.images

import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.selvevik.ui.common.drawable.LetterDrawable
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.global.search.R
import com.selvevik.ui.global.search.model.GlobalspaceUIModel
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.WorkspaceUIModel
import com.selvevik.ui.kit.spaces.image.setImage

fun ImageView.setImage(image: FileImage) {
    // Clears any image and overlay left by an earlier call before one of the branches sets a new one.
    setImageDrawable(null)
    foreground = null
    Glide.with(this).clear(this)
    when {
        // While downloading, media shows its preview and other files show an empty attachment
        // background, both under the same downloading overlay.
        image.state == FileImage.State.DOWNLOADING -> {
            if (image.isMedia) {
                setImageUri(image)
            } else {
                setImageResource(R.drawable.background_attachment_empty)
            }
            foreground = AppCompatResources.getDrawable(context, R.drawable.image_downloading_file)
        }
        // Not-downloaded media keeps its preview under a not-downloaded overlay, while other files
        // get a single static picture with no overlay.
        image.state == FileImage.State.NOT_DOWNLOAD -> {
            if (image.isMedia) {
                setImageUri(image)
                foreground =
                    AppCompatResources.getDrawable(context, R.drawable.image_not_download_media)
            } else {
                setImageResource(R.drawable.image_not_download_file)
            }
        }
        // Downloaded media shows its preview, and only videos get the video overlay on top.
        image.state == FileImage.State.DOWNLOADED && image.isMedia -> {
            setImageUri(image)
            if (image.isVideo) {
                foreground =
                    AppCompatResources.getDrawable(context, R.drawable.image_file_video)
            }
        }
        else -> {
            // Reached only for downloaded files that are neither image nor video, e.g. mimeType
            // "application/pdf" with state DOWNLOADED.
            setImageResource(R.drawable.image_default_file)
        }
    }
}

/**
 * Loads the URI through Glide; a failed load shows the default file image, and a successful one
 * cross-fades in.
 */
fun ImageView.setImageUri(image: FileImage) {
    Glide.with(this)
        .load(image.fileUri)
        .apply(
            RequestOptions()
                .error(R.drawable.image_default_file)
        )
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.setImage(image: LinkImage) {
    setImageDrawable(null)

    // Start and end colors are the same attribute, so the background is one solid color; the text
    // uses the theme background color so it stands out.
    val letterDrawable = LetterDrawable(
        letter = image.defaultLetters,
        backgroundColorStart = getColorFromAttr(com.selvevik.ui.kit.R.attr.colorTextSecond),
        backgroundColorEnd = getColorFromAttr(com.selvevik.ui.kit.R.attr.colorTextSecond),
        textColor = getColorFromAttr(android.R.attr.colorBackground),
        textSize = 16f.getDp()
    )

    // With no URL there is nothing to load, so any pending load is cleared and the letters are set
    // directly.
    if (image.imageUrl == null) {
        Glide.with(this).clear(this)
        setImageDrawable(letterDrawable)
    } else {
        // The letters show while the URL loads and stay in place if the load fails.
        Glide.with(this)
            .load(image.imageUrl)
            .placeholder(letterDrawable)
            .error(letterDrawable)
            .into(this)
    }
}

/**
 * Same loading as the FileImage variant, but the URI here may be null.
 */
fun ImageView.setImageUri(image: MediaImage) {
    Glide.with(this)
        .load(image.imageUri)
        .apply(
            RequestOptions()
                .error(R.drawable.image_default_file)
        )
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

/**
 * Unlike the FileImage variant, Glide is cleared only in the fallback branch; the other branches
 * start a new Glide load into this view.
 */
fun ImageView.setImage(image: MediaImage) {
    setImageDrawable(null)
    foreground = null
    when {
        image.state == MediaImage.State.DOWNLOADING -> {
            setImageUri(image)
            foreground = AppCompatResources.getDrawable(context, R.drawable.image_downloading_file)
        }
        // A null URI skips this branch and the next one, so media without a URI falls through to
        // the static not-downloaded picture; only DOWNLOADING does no null check.
        image.state == MediaImage.State.NOT_DOWNLOAD && image.imageUri != null -> {
            setImageUri(image)
            foreground =
                AppCompatResources.getDrawable(context, R.drawable.image_not_download_media)
        }
        image.state == MediaImage.State.DOWNLOADED && image.imageUri != null -> {
            setImageUri(image)
            if (image.isVideo) {
                foreground =
                    AppCompatResources.getDrawable(context, R.drawable.image_file_video)
            }
        }
        else -> {
            // Cancels any load still bound to this view so that it cannot later overwrite the
            // static picture.
            Glide.with(this).clear(this)
            setImageResource(R.drawable.image_not_download_media)
        }
    }
}

/**
 * A global space always shows the fixed chats picture, while a workspace hands its imageWorkspace
 * to whichever setImage overload matches that type.
 */
fun ImageView.setImage(model: SpaceUIModel) {
    setImageDrawable(null)
    when (model) {
        is GlobalspaceUIModel -> {
            setImageResource(com.selvevik.ui.kit.R.drawable.image_chats)
        }
        is WorkspaceUIModel -> setImage(model.imageWorkspace)
    }
}
