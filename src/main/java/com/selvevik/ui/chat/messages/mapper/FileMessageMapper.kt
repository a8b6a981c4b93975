/*
 * Turns a domain UserMessage that carries files into exactly one file-message list item for the
 * chat screen. Messages in a channel, and comments in a channel whose sender is the chat itself,
 * go to the post and publisher-comment mappers. Every other message must come from a UserSender.
 * For those, the variant is picked by a fixed priority: a link with an enabled preview, then text,
 * then a reply, then a forward, then a bare file. The "My" variant is used when the sender is the
 * current user.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIFilePost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIFilePublisherComment
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.isP2P
import com.selvevik.ui.chat.messages.model.message.FileForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleFileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleFileMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Callers need no order of calls beyond passing the chat the message belongs to, because `chat`
 * steers both the early delegation and the comments and P2P fields. Preconditions: `files` is not
 * empty. Outside the two delegated cases, `sender` is a UserSender. Any branch that maps a link
 * assumes `text` is non-null. If one of these fails, the matching `first()`, cast or `!!` throws
 * instead of returning an item.
 */
fun UserMessage.toUIFileMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // Channel messages are checked first, so a channel never reaches the UserSender cast below,
    // whatever its sender type.
    if (chat is ChannelUIModel) {
        return toUIFilePost(exceptionHandler, context, chat, metadata)
    }
    // Both conditions are needed: a ChatItselfSender in any chat other than a channel or its
    // comments falls through and fails the cast on the next line.
    if (sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        return toUIFilePublisherComment(exceptionHandler, context, chat, metadata)
    }
    // This local `sender` shadows the receiver's `sender` property for the rest of the function.
    // From here on, `sender.isMe`, `sender.id` and the name and avatar helpers all read the
    // unwrapped user, not the domain sender.
    val sender = (sender as UserSender).user
    // Inside its own initializer the local `comments` is not yet in scope, so `comments.toUI`
    // reads the receiver's property. The result is non-null only for group chats. In a P2P chat,
    // for example, every variant below gets `comments = null`.
    val comments = (chat as? GroupUIModel)?.let { comments.toUI(it, internalId) }
    // Computed once and passed only to the variants for other users. The "My" variants have no
    // isP2PChat field.
    val isP2P = chat.isP2P()
    // Only the first file is mapped, so any later files in `files` do not appear in the item. An
    // empty list makes `first()` throw NoSuchElementException.
    val file = files.first()
    // Any link with an enabled preview makes this a link message
    links.forEach {
        // `return` inside the inline forEach leaves the whole function, so the first link whose
        // preview is enabled decides the result. Later links are never examined.
        // `links.toUISingle()` is still given the full list, not only the matched link. If every
        // link has `disabledPreview` true, the loop finishes without returning and the text branch
        // decides.
        if (!it.disabledPreview) {
            // A reply is checked before a forward. A message with both `repliedMessage` and
            // `forward` set becomes a reply variant, and the forward is not mapped. The same
            // priority holds in the text branch and in the file-only branches further down.
            if (repliedMessage != null) {
                // The current user's variants omit sender name, alias, avatar and the P2P flag.
                // The other-user variants fill all four from the unwrapped user, so any field
                // added to one side must be checked against the other.
                return if (sender.isMe) {
                    MyFileLinkReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = sender.id,
                        file = file,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(
                            exceptionHandler,
                            context,
                            chat
                        ),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                } else {
                    // The replied message is mapped against the same `chat` as the outer message,
                    // with the same exceptionHandler and context. Its rendering therefore follows
                    // the current chat type.
                    FileLinkReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(sender),
                        senderUserAlias = mapUserAlias(sender),
                        avatar = sender.uiAvatarImage(),
                        isP2PChat = isP2P,
                        senderId = sender.id,
                        state = state,
                        file = file,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(
                            exceptionHandler,
                            context,
                            chat
                        ),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
            }
            // Reached only when the enabled-preview link exists and `repliedMessage` is null,
            // because the reply branch above always returns.
            if (forward != null) {
                return if (sender.isMe) {
                    // The forward is mapped with `chat` only, unlike the reply, which also needs
                    // the context and exceptionHandler.
                    MyFileLinkForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = sender.id,
                        file = file,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                } else {
                    FileLinkForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(sender),
                        senderUserAlias = mapUserAlias(sender),
                        avatar = sender.uiAvatarImage(),
                        isP2PChat = isP2P,
                        senderId = sender.id,
                        state = state,
                        file = file,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
            }
            // Link with no reply and no forward. `text!!` still applies here, so a previewed link
            // on a message with null text throws NullPointerException rather than falling back to
            // a file-only item.
            return if (sender.isMe) {
                MyFileLinkMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = sender.id,
                    file = file,
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                FileLinkMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(sender),
                    senderUserAlias = mapUserAlias(sender),
                    avatar = sender.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = sender.id,
                    state = state,
                    file = file,
                    link = links.toUISingle(),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
        }
    }
    // Reached only when no link has an enabled preview, including when `links` is empty. Example:
    // text "hi", one link with `disabledPreview` true, a non-null `repliedMessage`, sender is me.
    // The loop returns nothing, this check passes, the next one passes, and the result is
    // MyFileTextReplyMessageUIModel, with no link field.
    if (text != null) {
        // The `!!` on `repliedMessage` and `text` inside this block re-assert the null checks just
        // made on the receiver's properties. They hold as long as those properties do not change
        // between check and read.
        if (repliedMessage != null) {
            return if (sender.isMe) {
                MyFileTextReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = sender.id,
                    file = file,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                // Same fields as the current-user text reply, plus the four sender-display fields
                // taken from the unwrapped user.
                FileTextReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(sender),
                    senderUserAlias = mapUserAlias(sender),
                    avatar = sender.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = sender.id,
                    state = state,
                    file = file,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
        }
        // Reached only with text and no reply. A message with text, a forward and no reply becomes
        // a text-forward variant.
        if (forward != null) {
            return if (sender.isMe) {
                MyFileTextForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = sender.id,
                    file = file,
                    forward = forward!!.toUI(chat),
                    text = text!!.getUiText(),
                    comments = comments
                )
            } else {
                FileTextForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(sender),
                    senderUserAlias = mapUserAlias(sender),
                    avatar = sender.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = sender.id,
                    state = state,
                    file = file,
                    forward = forward!!.toUI(chat),
                    text = text!!.getUiText(),
                    comments = comments
                )
            }
        }
        // Text with neither reply nor forward. `text!!.getUiText()` converts the domain text the
        // same way as in the link and other text variants.
        return if (sender.isMe) {
            MyFileTextMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                senderId = sender.id,
                file = file,
                text = text!!.getUiText(),
                comments = comments
            )
        } else {
            FileTextMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = sender.id,
                state = state,
                file = file,
                text = text!!.getUiText(),
                comments = comments
            )
        }
    }
    // Reached only when there is no previewed link and `text` is null, so the file-only variants
    // never carry a text field. Example: a file from another user that replies to a message
    // becomes FileReplyMessageUIModel.
    if (repliedMessage != null) {
        return if (sender.isMe) {
            MyFileReplyMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                senderId = sender.id,
                file = file,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                comments = comments
            )
        } else {
            // The sender-display fields are filled here exactly as in the link and text variants
            // for other users. That keeps the header identical across message kinds.
            FileReplyMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = sender.id,
                state = state,
                file = file,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                comments = comments
            )
        }
    }
    // Forward without text, reply or previewed link. Example: a file forwarded by another user
    // with null text gives FileForwardMessageUIModel, with the forward mapped via
    // `forward!!.toUI(chat)`.
    if (forward != null) {
        return if (sender.isMe) {
            MyFileForwardMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                state = state,
                senderId = sender.id,
                file = file,
                forward = forward!!.toUI(chat),
                comments = comments
            )
        } else {
            FileForwardMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(sender),
                senderUserAlias = mapUserAlias(sender),
                avatar = sender.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = sender.id,
                state = state,
                file = file,
                forward = forward!!.toUI(chat),
                comments = comments
            )
        }
    }
    // Fallback when none of the earlier checks returned: no previewed link, null text, no reply
    // and no forward. Only the first file and the comments are added to the common fields.
    return if (sender.isMe) {
        MySingleFileMessageUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            state = state,
            senderId = sender.id,
            file = file,
            comments = comments
        )
    } else {
        // The plain file item for other users. It differs from MySingleFileMessageUIModel only by
        // the name, alias, avatar and isP2PChat fields.
        SingleFileMessageUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderUserName = mapUserName(sender),
            senderUserAlias = mapUserAlias(sender),
            avatar = sender.uiAvatarImage(),
            isP2PChat = isP2P,
            senderId = sender.id,
            state = state,
            file = file,
            comments = comments
        )
    }
}
