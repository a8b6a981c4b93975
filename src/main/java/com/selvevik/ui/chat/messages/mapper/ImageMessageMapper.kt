/*
 * Turns a domain UserMessage that carries images into the item the chat list displays. Channel
 * chats, and chat-itself senders inside channel comment threads, are handed to the post and
 * publisher-comment mappers. Every other message must come from a UserSender. For those, the first
 * media item is mapped once, and the code picks one of eighteen UI models. Precedence runs from an
 * enabled link preview, then text, then reply, then forward, down to a plain image, and within
 * each case it splits on whether the sender is the current user.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.link.toUISingle
import com.selvevik.ui.chat.messages.component.media.toSingleImage
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIImagePost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIImagePublisherComment
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.chat.messages.model.isP2P
import com.selvevik.ui.chat.messages.model.message.ImageForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleImageMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleImageMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Preconditions: media must hold at least one item, since first() throws NoSuchElementException on
 * an empty list. Unless one of the two early returns is taken, the sender must be a UserSender. In
 * the link-preview branch, text must be non-null because it is read with !!. The result is always
 * a non-null DisplayableItem, and failures surface as exceptions rather than a fallback item.
 */
fun UserMessage.toUIImageMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // The channel check comes before any sender check, so every message in a ChannelUIModel
    // becomes a post whatever its sender type. The ChatItselfSender test below is therefore
    // reached only for non-channel chats.
    if (chat is ChannelUIModel) {
        return toUIImagePost(exceptionHandler, context, chat, metadata)
    }

    // A ChatItselfSender is routed away only when the chat is a CommentsInChannelUIModel. In any
    // other chat such a sender falls through to the cast below.
    if (sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        return toUIImagePublisherComment(exceptionHandler, context, chat, metadata)
    }

    // Any sender that is not a UserSender reaching this cast raises ClassCastException. No
    // null-or-skip path exists here.
    val user = (sender as UserSender).user
    // Computed once and passed only to the other-user models as isP2PChat. The own-message ("My")
    // models take no such flag.
    val isP2P = chat.isP2P()
    // Only the first media entry is shown, and extra images are ignored by this mapper. The mapped
    // image is built once and shared by whichever of the eighteen models is chosen below.
    val image = this.media.first().toSingleImage(exceptionHandler, chatStateId)

    // Comments are only shown for messages in groups
    val comments: CommentsUIModel.ByGroup? = when (chat) {
        is GroupUIModel -> this.comments.toUI(chat, internalId)
        is CommentsInChannelUIModel, LoadingErrorChatUIModel, is CommentsInGroupUIModel,
        is P2PUIModel, is SavedUIModel, is SecretP2PUIModel, is ChannelUIModel -> null
    }

    // Branch order decides the model when several features coexist. Take a message with text, a
    // replied message and one link whose preview is disabled. links.any is false, text is
    // non-null, and repliedMessage is non-null, so the result is ImageTextReplyMessageUIModel (or
    // the "My" variant). The link is dropped from the UI. The comments value above is non-null
    // only for GroupUIModel, and the same value goes to every model in every branch.
    return when {
        // The branch is taken only if at least one link has its preview enabled. An empty links
        // list, or a list where every preview is disabled, falls through to the text branch.
        // Inside this branch text is read with !!, so an image with an enabled link preview but no
        // text throws NullPointerException.
        links.any { !it.disabledPreview } -> {
            // Inside the link branch, a reply outranks a forward. A message that has both is shown
            // as a reply, and its forward data is not mapped.
            when {
                repliedMessage != null -> {
                    // user.isMe picks the own-message variant. That variant carries only senderId,
                    // with no user name, alias, avatar or P2P flag, because those fields are built
                    // only for other users' messages.
                    if (user.isMe) {
                        MyImageLinkReplyMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // For other users the header fields come from the same user object. The
                        // name and alias come from mapUserName and mapUserAlias, the avatar from
                        // uiAvatarImage(). These three, plus isPTwoP-free details, are the only
                        // differences from the own-message variant above.
                        ImageLinkReplyMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
                // Reached only when repliedMessage is null. The forward is mapped against the
                // current chat via toUI(chat), and the !! restates the null check just made in
                // this condition.
                forward != null -> {
                    if (user.isMe) {
                        // Own forwarded image with a link preview. links.toUISingle() reduces the
                        // whole links list to one link model for display.
                        MyImageLinkForwardMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            forward = forward!!.toUI(chat),
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // The other-user counterpart of the model above, adding sender header
                        // fields and isP2PChat to the same image, forward, link and text.
                        ImageLinkForwardMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            forward = forward!!.toUI(chat),
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
                else -> {
                    // No reply and no forward, but at least one enabled link preview. The message
                    // is shown as image plus link plus text.
                    if (user.isMe) {
                        MyImageLinkMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // Like the other link variants, this model still reads text with !!, so a
                        // null caption here throws.
                        ImageLinkMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            link = links.toUISingle(),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
            }
        }
        // Reached only when no link has an enabled preview, so the link field is absent from all
        // six text models below even if links is non-empty. The !! on text inside this branch
        // restates this condition.
        text != null -> {
            when {
                // The same reply-over-forward precedence as in the link branch applies. A
                // captioned image that is both a reply and a forward shows only the reply.
                repliedMessage != null -> {
                    if (user.isMe) {
                        MyImageTextReplyMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // repliedMessage is mapped with the exceptionHandler, context and chat.
                        // The reply preview therefore depends on the current chat type, just as
                        // the main message does.
                        ImageTextReplyMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
                // A captioned forwarded image without a reply. forward!!.toUI(chat) builds the
                // forward header from the current chat.
                forward != null -> {
                    if (user.isMe) {
                        MyImageTextForwardMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            forward = forward!!.toUI(chat),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // The other-user forward with caption. It uses the same field set as its
                        // own-message counterpart, plus name, alias, avatar and isP2PChat.
                        ImageTextForwardMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            forward = forward!!.toUI(chat),
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
                else -> {
                    // Captioned image with no reply and no forward: the most common text case.
                    // Only image, text and comments describe its content.
                    if (user.isMe) {
                        MyImageTextMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            state = state,
                            senderId = user.id,
                            image = image,
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    } else {
                        // Other-user captioned image. isP2PChat is the flag computed once from
                        // chat.isP2P() before the branches.
                        ImageTextMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            senderUserName = mapUserName(user),
                            senderUserAlias = mapUserAlias(user),
                            avatar = user.uiAvatarImage(),
                            isP2PChat = isP2P,
                            senderId = user.id,
                            state = state,
                            image = image,
                            text = text!!.getUiText(),
                            comments = comments
                        )
                    }
                }
            }
        }
        // Reached only when there is no enabled link preview and text is null. Replies in this
        // branch are caption-less images.
        repliedMessage != null -> {
            if (user.isMe) {
                // Own caption-less reply. No text or link argument is passed, so this model never
                // reads text and cannot hit the !! on it.
                MyImageReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    image = image,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
                )
            } else {
                // Other-user caption-less reply. It carries the same replied-message mapping as
                // the captioned reply variants.
                ImageReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = state,
                    image = image,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
                )
            }
        }
        // Reached only when text and repliedMessage are both null. A forward that also has a reply
        // was already taken by the branch above.
        forward != null -> {
            if (user.isMe) {
                // Own caption-less forwarded image, with the forward header built from the current
                // chat.
                MyImageForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    image = image,
                    forward = forward!!.toUI(chat),
                    comments = comments
                )
            } else {
                // Other-user caption-less forward, with the sender header fields added to the
                // image and the forward.
                ImageForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = state,
                    image = image,
                    forward = forward!!.toUI(chat),
                    comments = comments
                )
            }
        }
        else -> {
            // Fallback when there is no enabled link preview, no text, no reply and no forward.
            // Example: an image sent with an empty caption (text null) and no links lands here.
            if (user.isMe) {
                // Own plain image. Only metadata, identifiers, state, image and comments are set,
                // the smallest field set among the own-message models.
                MySingleImageMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    image = image,
                    comments = comments
                )
            } else {
                // Other-user plain image. It still carries the sender header and isP2PChat, as
                // every non-"My" variant in this function does.
                SingleImageMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = state,
                    image = image,
                    comments = comments
                )
            }
        }
    }
}
