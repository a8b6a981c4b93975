/*
 * Converts a user message into the UI model shown in a comments thread, and then derives from that
 * model the ordered list of component types a list binder shows. The first function chooses the
 * "my" or "not my" model from the sender's isMe flag and fills both the same way. Sender fields,
 * avatar and alias are added only for other people's messages. The second function reads only the
 * nullable fields the first one filled, so the two stay in step: a field left null here adds no
 * component there.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.MessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.message.MyMessageInCommentsUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyMessageInCommentsUIModel
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.message.component.contact.toUI
import com.selvevik.ui.message.component.poll.mapper.toUI
import com.selvevik.ui.message.component.voice.mapper.toUI

/**
 * Requires the sender to be a UserSender: each cast below throws ClassCastException otherwise, and
 * that exception reaches the caller.
 */
fun UserMessage.toUIMessagesInComments(
    exceptionHandler: ExceptionHandler,
    context: Context,
    group: GroupUIModel,
    metadata: MessageUIModel.Metadata,
): MessageInCommentsUIModel {
    // Media is split three ways by count and kind. Exactly one image item fills image; exactly one
    // non-image item fills video; two or more items fill the media list instead, and both singles
    // stay null. For example, three items give image = null, video = null and a media list of
    // three.
    val image = if (media.size == 1 && media.first().isImage) {
        media.first().toSingleImage(exceptionHandler, chatStateId)
    } else {
        null
    }
    // Any media item that is not an image is treated as a video here.
    val video = if (media.size == 1 && media.first().isImage.not()) {
        media.first().toSingleVideo(exceptionHandler, chatStateId)
    } else {
        null
    }
    // Both branches drop text when a contact or poll is attached. They keep only the first file.
    // They set link only when at least one link has its preview enabled, and then pass the whole
    // links list to toUISingle. isP2PChat is always false for other people's messages.
    return when {
        (sender as UserSender).user.isMe -> MyMessageInCommentsUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            text = text.takeIf { contact == null && poll == null }?.getUiText(),
            userName = UserNameUIModel(
                (sender as UserSender).user.uiUserName,
                R.attr.colorTextAdditionalForBubbles,
            ),
            image = image,
            file = files.firstOrNull(),
            media = media.takeIf { it.size > 1 }?.map { media ->
                media.toMultimedia(exceptionHandler, chatStateId)
            },
            video = video,
            contact = contact?.toUI(context = context),
            poll = poll?.toUI(exceptionHandler, context = context),
            repliedMessage = repliedMessage?.toUIRepliedMessage(
                exceptionHandler, context = context, chat = group
            ),
            forward = forward?.toUI(chat = group),
            link = if (links.any { it.disabledPreview.not() }) links.toUISingle() else null,
            voice = voice?.toUI(),
        )

        else -> NotMyMessageInCommentsUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderUserName = mapUserName(sender = (sender as UserSender).user),
            senderUserAlias = mapUserAlias(sender = (sender as UserSender).user),
            senderId = (sender as UserSender).user.id,
            avatar = (sender as UserSender).user.uiAvatarImage(),
            isP2PChat = false,
            state = state,
            text = text.takeIf { contact == null && poll == null }?.getUiText(),
            userName = UserNameUIModel(
                (sender as UserSender).user.uiUserName,
                R.attr.colorTextAdditionalForBubbles,
            ),
            image = image,
            file = files.firstOrNull(),
            media = media.takeIf { it.size > 1 }?.map { media ->
                media.toMultimedia(exceptionHandler, chatStateId)
            },
            video = video,
            contact = contact?.toUI(context = context),
            poll = poll?.toUI(exceptionHandler, context = context),
            repliedMessage = repliedMessage?.toUIRepliedMessage(
                exceptionHandler, context = context, chat = group
            ),
            forward = forward?.toUI(chat = group),
            link = if (links.any { it.disabledPreview.not() }) links.toUISingle() else null,
            voice = voice?.toUI(),
        )
    }
}

/**
 * Components are appended in a fixed order, one per non-null field. The only exceptions are the
 * three state variants, where exactly one is added, and AVATAR/TITLE, which depend on isMy.
 */
fun MessageInCommentsUIModel.getMessageComponentTypes(): List<ComponentType> {
    val components = mutableListOf<ComponentType>()

    // TEXT
    if (text != null) {
        // With a poll, the text bubble is left out but the state is still added.
        if (poll == null) {
            components.add(ComponentType.TEXT)
        }
        components.add(ComponentType.MESSAGE_STATE)
    } else if (media != null || video != null || image != null) {
        // A media message with no text uses the media state variant in place of the plain one.
        components.add(ComponentType.MEDIA_MESSAGE_STATE)
    } else {
        // Reached also by messages with only a file, contact, poll or voice, so every list holds
        // one state component.
        components.add(ComponentType.MESSAGE_STATE)
    }

    // IMAGE
    if (image != null || video != null) {
        // Single image and single video share the IMAGE component and both add MEDIA_STATUS.
        components.add(ComponentType.IMAGE)
        components.add(ComponentType.MEDIA_STATUS)
    }

    // FILE
    if (file != null) {
        components.add(ComponentType.FILE)
    }

    // MULTI IMAGES
    if (media != null) {
        components.add(ComponentType.MULTIMEDIA)
    }

    // REPLY
    if (repliedMessage != null) {
        components.add(ComponentType.REPLY)
    }

    // FORWARD
    if (forward != null) {
        components.add(ComponentType.FORWARD)
    }

    // LINK PREVIEW
    if (link != null) {
        components.add(ComponentType.LINK)
    }

    // contact
    if (contact != null) {
        components.add(ComponentType.CONTACT)
    }

    // poll
    if (poll != null) {
        components.add(ComponentType.POLL)
    }

    // VOICE
    if (voice != null) {
        components.add(ComponentType.VOICE)
    }

    // Only other people's messages show the sender's avatar and title.
    if (isMy.not()) {
        components.add(ComponentType.AVATAR)
        components.add(ComponentType.TITLE)
    }

    // Example: someone else's single image with a caption gives TEXT, MESSAGE_STATE, IMAGE,
    // MEDIA_STATUS, AVATAR, TITLE.
    return components
}
