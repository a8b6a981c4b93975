/*
 * Turns a replied-to message into the data for a reply quote: a category derived from its media,
 * files, contact, poll and voice, a one-line text chosen by that category, and an optional preview
 * image, either as a live flow or as a single snapshot. Callers compute the type first and pass it
 * to the text and image functions, which assume that the fields the type implies are present.
 */
package com.selvevik.ui.kit.message.ktx

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.kit.message.R
import com.selvevik.ui.kit.message.RepliedMessageUIType
import com.selvevik.ui.kit.message.image.RepliedMessageImage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * The type must come from this same message, because CONTACT and POLL force-unwrap their fields
 * and FILE takes the first file, so a mismatched type can throw. Any non-null text wins over the
 * media labels, so an image sent with a caption shows the caption.
 */
fun UserMessage.uiRepliedMessageText(context: Context, type: RepliedMessageUIType): String {
    return when {
        type == RepliedMessageUIType.CONTACT -> this.contact!!.uiName
        type == RepliedMessageUIType.POLL -> this.poll!!.question
        this.text != null -> {
            this.text!!.getUiText().sourceText
        }

        type in listOf(
            RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO,
            RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE
        ) -> context.getString(R.string.mobile_chat_message_multimedia)

        type == RepliedMessageUIType.VIDEO -> context.getString(R.string.mobile_chat_message_video)
        type == RepliedMessageUIType.VOICE -> context.getString(R.string.mobile_chat_message_voice)
        type == RepliedMessageUIType.VIDEOS -> context.getString(R.string.mobile_chat_message_videos)
        type == RepliedMessageUIType.IMAGE -> context.getString(R.string.mobile_chat_message_image)
        type == RepliedMessageUIType.IMAGES -> context.getString(R.string.mobile_chat_message_images)
        type == RepliedMessageUIType.FILE -> this.files.first().name
        else -> context.getString(R.string.mobile_chat_message_unknown_type)
    }
}

/**
 * Checks run in order, so media outrank files, contact, poll and voice. For example, three media
 * with a video first and an image among them give MULTIMEDIA_FIRST_VIDEO, while a single image
 * gives IMAGE.
 */
fun UserMessage.getUiRepliedMessageType(): RepliedMessageUIType {
    return when {
        (this.media.size > 1 && this.media.all { it.isImage }) -> RepliedMessageUIType.IMAGES
        (this.media.size > 1 && this.media.none { it.isImage }) -> RepliedMessageUIType.VIDEOS
        (this.media.size > 1 && this.media.first().isImage) -> RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE
        (this.media.size > 1 && !this.media.first().isImage) -> RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO
        this.media.isNotEmpty() && this.media.first().isImage -> RepliedMessageUIType.IMAGE
        this.media.isNotEmpty() && !this.media.first().isImage -> RepliedMessageUIType.VIDEO
        this.files.isNotEmpty() -> RepliedMessageUIType.FILE
        this.contact != null -> RepliedMessageUIType.CONTACT
        this.poll != null -> RepliedMessageUIType.POLL
        this.voice != null -> RepliedMessageUIType.VOICE
        else -> RepliedMessageUIType.OTHER
    }
}

val UserMessage.uiRepliedMessageType: RepliedMessageUIType
    /**
     * Without this name, the getter would compile to the same JVM signature as
     * getUiRepliedMessageType and clash with it.
     */
    @JvmName("uiRepliedMessageTypeOf")
    get() = getUiRepliedMessageType()

fun UserMessage.uiRepliedMessageImage(
    exceptionHandler: ExceptionHandler,
    type: RepliedMessageUIType
): StateFlow<RepliedMessageImage>? {
    // Only media types carry a preview, taken from the first media item's flow; every other type
    // returns null before any flow is built.
    val preview = when (type) {
        RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO,
        RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE,
        RepliedMessageUIType.VIDEO,
        RepliedMessageUIType.VIDEOS,
        RepliedMessageUIType.IMAGES,
        RepliedMessageUIType.IMAGE -> media.first().preview

        else -> return null
    }
    // Each preview value is wrapped, upstream errors are routed to exceptionHandler, and the
    // current preview value seeds the resulting state.
    return preview.map { RepliedMessageImage(it) }
        .catchAll(exceptionHandler)
        .withState(RepliedMessageImage(preview.value))
}

fun UserMessage.uiRepliedMessageImageOnce(
    type: RepliedMessageUIType
): RepliedMessageImage? {
    val preview = when (type) {
        RepliedMessageUIType.MULTIMEDIA_FIRST_VIDEO,
        RepliedMessageUIType.MULTIMEDIA_FIRST_IMAGE,
        RepliedMessageUIType.VIDEO,
        RepliedMessageUIType.VIDEOS,
        RepliedMessageUIType.IMAGES,
        RepliedMessageUIType.IMAGE -> media.first().preview

        else -> return null
    }
    // Reads the preview's current value once, with no subscription, so later preview updates are
    // not seen.
    return RepliedMessageImage(preview.value)
}
