/*
 * Turns a domain UserMessage into the UI model for a channel post shown in its comments, then
 * works out which view components that model needs. toUIPostInComments maps each part of the
 * message (media, file, text, reply, forward, link, contact, poll, voice) to its UI form and
 * leaves absent parts null. getMessageComponentTypes reads those nullable fields back into an
 * ordered ComponentType list, so its checks must stay in step with what the mapper fills in.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.message.component.contact.toUI
import com.selvevik.ui.message.component.poll.mapper.toUI
import com.selvevik.ui.message.component.voice.mapper.toUI

fun UserMessage.toUIPostInComments(
    exceptionHandler: ExceptionHandler,
    context: Context,
    channel: ChannelUIModel,
    metadata: MessageUIModel.Metadata,
): PostInCommentsUIModel {
    // A single media item becomes the image or the video depending on isImage; with zero or
    // several items both stay null.
    val image = media.takeIf { it.size == 1 }?.first()?.takeIf { it.isImage }?.toSingleImage(
        exceptionHandler,
        chatStateId
    )
    val video = media.takeIf { it.size == 1 }?.first()?.takeIf { !it.isImage }?.toSingleVideo(
        exceptionHandler,
        chatStateId
    )
    val message = globalId.toUI()
    // The author label shows the channel's name, not a user's.
    val userName = UserNameUIModel(
        channel.name, R.attr.colorTextAdditionalForBubbles,
    )
    // Only the first attached file is kept; any further files are dropped.
    val file = files.firstOrNull()
    // Set only for two or more items: three photos give a three-element list, while one photo goes
    // to image above.
    val multimedia = media.takeIf { it.size > 1 }?.map { it.toMultimedia(exceptionHandler, chatStateId) }
    // Text is not shown for contact and poll messages
    val text = if (contact == null && poll == null) text?.getUiText() else null
    val reply = repliedMessage?.toUIRepliedMessage(exceptionHandler, context, channel)
    val forward = forward?.toUI(channel)
    // The whole link list is mapped only if at least one link allows a preview; if every link has
    // disabledPreview set, link is null.
    val link = links.takeIf { it.any { !it.disabledPreview } }?.toUISingle()
    val contact = contact?.toUI(context)
    val poll = poll?.toUI(exceptionHandler, context)
    val voice = voice?.toUI()
    // Arguments are positional, so their order must match the PostInCommentsUIModel constructor.
    return PostInCommentsUIModel(
        metadata,
        chatStateId,
        message,
        internalId,
        position,
        createdDateInMillis,
        state,
        userName,
        image,
        file,
        multimedia,
        video,
        text,
        contact,
        poll,
        voice,
        reply,
        forward,
        link,
    )
}

fun PostInCommentsUIModel.getMessageComponentTypes(): List<ComponentType> {
    // TITLE always comes first; the other types are appended in the order checked below.
    val types = mutableListOf<ComponentType>(ComponentType.TITLE)
    if (text == null) {
        // Without text, the media state variant is used when there is any image, video or
        // multimedia, e.g. a lone photo gives TITLE, MEDIA_MESSAGE_STATE, IMAGE, MEDIA_STATUS.
        if (media == null && video == null && image == null) {
            types += ComponentType.MESSAGE_STATE
        } else {
            types += ComponentType.MEDIA_MESSAGE_STATE
        }
    } else {
        // A poll suppresses TEXT even when text is set, but MESSAGE_STATE is still added.
        if (poll == null) {
            types += ComponentType.TEXT
        }
        types += ComponentType.MESSAGE_STATE
    }
    // A single video uses the same IMAGE component as a single image.
    if (image != null || video != null) {
        types += ComponentType.IMAGE
        types += ComponentType.MEDIA_STATUS
    }
    if (file != null) types += ComponentType.FILE
    if (media != null) types += ComponentType.MULTIMEDIA
    if (repliedMessage != null) types += ComponentType.REPLY
    if (forward != null) types += ComponentType.FORWARD
    if (link != null) types += ComponentType.LINK
    if (contact != null) types += ComponentType.CONTACT
    if (poll != null) types += ComponentType.POLL
    if (voice != null) types += ComponentType.VOICE
    return types
}
