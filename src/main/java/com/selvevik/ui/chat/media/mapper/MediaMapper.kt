/*
 * Turns chat messages into UI media models. toSingleMediaFile maps any message either to
 * Unavailable or, for a user message, to one image or video model built from its first file.
 * toUIMedia builds one model per media item of a user message, in position order. Both resolve the
 * sender through extraSenderIdAndName, whose result depends on the chat kind, and both pass the
 * message text and canForward through unchanged.
 */
package com.selvevik.ui.chat.media.mapper

import com.selvevik.common.RID
import com.selvevik.common.ktx.withState
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.media.model.ChatUIModel
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.chat.media.model.SingleMediaFileUIModel
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.getUiUserName

import kotlinx.coroutines.flow.map

fun Message.toSingleMediaFile(
    canForward: Boolean,
    chat: ChatUIModel,
): SingleMediaFileUIModel {
    // Only a UserMessage yields a model; every other message kind listed here maps to Unavailable.
    return when (this) {
        is DeletedMessage -> SingleMediaFileUIModel.Unavailable
        is EmptyMessage -> SingleMediaFileUIModel.Unavailable
        is EndCallMessage -> SingleMediaFileUIModel.Unavailable
        is LoadingErrorMessage -> SingleMediaFileUIModel.Unavailable
        is SkippedMessage -> SingleMediaFileUIModel.Unavailable
        is StartCallMessage -> SingleMediaFileUIModel.Unavailable
        is SystemMessage -> SingleMediaFileUIModel.Unavailable
        is UnsupportedMessage -> SingleMediaFileUIModel.Unavailable

        is UserMessage -> {
            // Only the first file is used; a UserMessage with no files makes first() throw
            // NoSuchElementException.
            val file = files.first()

            // Throws for a chat-itself sender in P2P, group, saved or error chats, so the whole
            // mapping fails there.
            val (senderId, senderName) = extraSenderIdAndName(chat)
            // The initial RID comes from the current state right away. Later emissions are mapped
            // the same way.
            val preview = file.state.map { it.toRID() }.withState(file.state.value.toRID())
            // Null when the message has no text or getUiText gives none.
            val text = text?.getUiText()?.sourceText

            // Any mime type starting with image, e.g. image/png, becomes Image; every other type,
            // e.g. video/mp4, becomes Video.
            val model = if (file.mimeType.startsWith("image")) {
                MediaUIModel.Image(
                    id = MediaUIModel.IdByFileId(file.id),
                    image = preview,
                    messageId = file.messageId,
                    senderId = senderId,
                    sender = senderName,
                    createdDateInMillis = createdDateInMillis,
                    fileStateId = file.state.value.fileStateId,
                    messageText = text,
                    canForward = canForward
                )
            } else {
                // Video also carries the live file state and mime type; the file path knows no
                // duration, so it is null.
                MediaUIModel.Video(
                    id = MediaUIModel.IdByFileId(file.id),
                    image = preview,
                    messageId = file.messageId,
                    senderId = senderId,
                    sender = senderName,
                    createdDateInMillis = createdDateInMillis,
                    fileStateId = file.state.value.fileStateId,
                    messageText = text,
                    canForward = canForward,
                    fileState = file.state,
                    durationInMillis = null,
                    mimeType = file.mimeType,
                )
            }

            SingleMediaFileUIModel.Available(model)
        }
    }
}

/**
 * Unlike toSingleMediaFile, ids come from each media item's internalId, and previews come straight
 * from the item instead of being derived from the file state.
 */
fun UserMessage.toUIMedia(
    canForward: Boolean,
    chat: ChatUIModel,
): List<MediaUIModel> {
    return buildList {
        // The sender is resolved once for the whole message, so every item in the list shares it.
        val (senderId, senderName) = extraSenderIdAndName(chat)

        // Sorting by positionInMessage makes the list order match the order in the message, e.g.
        // positions 2, 0, 1 come out as 0, 1, 2.
        media.sortedBy { it.positionInMessage }.forEach { item ->
            val text = text?.getUiText()?.sourceText

            if (item.isImage) {
                val image = MediaUIModel.Image(
                    id = MediaUIModel.IdByMediaId(item.internalId),
                    image = item.preview,
                    messageId = item.messageId,
                    senderId = senderId,
                    sender = senderName,
                    createdDateInMillis = createdDateInMillis,
                    fileStateId = item.state.value.fileStateId,
                    messageText = text,
                    canForward = canForward
                )

                add(image)
            } else {
                val video = MediaUIModel.Video(
                    id = MediaUIModel.IdByMediaId(item.internalId),
                    image = item.preview,
                    messageId = item.messageId,
                    senderId = senderId,
                    sender = senderName,
                    createdDateInMillis = createdDateInMillis,
                    fileStateId = item.state.value.fileStateId,
                    messageText = text,
                    canForward = canForward,
                    fileState = item.state,
                    durationInMillis = item.durationInSeconds?.let { it * 1000L },
                    mimeType = item.mimeType,
                )

                add(video)
            }
        }
    }
}

// Channel posts are attributed to the channel itself; other chats require a user sender.
private fun UserMessage.extraSenderIdAndName(chat: ChatUIModel) = when (chat) {
    // In these chat kinds a message sent as the chat itself has no mapping, so the call fails with
    // IllegalStateException naming the chat class.
    ChatUIModel.P2P,
    ChatUIModel.SecretP2P,
    ChatUIModel.Group,
    ChatUIModel.Saved,
    ChatUIModel.LoadingErrorChat,
    -> {
        when (val sender = sender) {
            ChatItselfSender -> error("Unsupported sender type for chat ${chat::class.java.simpleName}")
            is UserSender -> MediaUIModel.UserSenderId(sender.user.id) to sender.user.getUiUserName()
        }
    }

    is ChatUIModel.Channel -> {
        // Every channel post shows the channel name and the shared chat-itself id, whatever the
        // message's own sender is.
        MediaUIModel.ChatItselfSenderId to chat.name
    }

    is ChatUIModel.Comments -> {
        when (val sender = sender) {
            // In comments, a post made as the chat itself is shown under the parent channel's
            // name, while user posts keep the user's id and name.
            ChatItselfSender -> MediaUIModel.ChatItselfSenderId to chat.channelName
            is UserSender -> MediaUIModel.UserSenderId(sender.user.id) to sender.user.getUiUserName()
        }
    }
}

/**
 * The local copy where there is one, else the remote address the preview is loaded from.
 */
private fun File.State.toRID(): RID = when (this) {
    is File.State.Local -> rid
    is File.State.RemoteAndLocal -> localRID
    is File.State.Remote -> rid
}
