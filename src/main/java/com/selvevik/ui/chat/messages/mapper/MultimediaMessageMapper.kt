/*
 * Turns a chat message that carries media into the one list item the chat screen shows for it,
 * picking a layout from the kind of chat, who sent it and what the message has beside its media.
 * Channel posts and the chat's own comments inside a channel's comments go to their own mappers.
 * Every other message goes through a fixed order of tests: a link with preview first, then text,
 * then a reply, then a forward, and plain media last. In each case, messages from the current user
 * get a "My" model without sender name, alias, avatar or the P2P flag, and messages from others
 * carry those fields. Group chats are the only chats whose items get comments.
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
import com.selvevik.ui.chat.messages.component.media.toMultimedia
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIMultimediaPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIMultimediaPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.MultimediaForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MultimediaTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyMultimediaTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleMultimediaMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleMultimediaMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Receives the domain message and returns a DisplayableItem for the adapter. The when tests run
 * top to bottom and the first match wins, so moving a branch changes which model a message gets.
 * For example, a channel post whose sender is the chat itself still takes the first branch,
 * because the chat type is tested before the sender. The exceptionHandler is passed on to every
 * nested mapper that takes one (media, replied message, post and publisher comment), and the
 * context goes to the replied-message, post and publisher-comment mappers.
 */
fun UserMessage.toUIMultimediaMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem = when {
    // Every message in a channel is mapped as a post, whatever its sender, links, reply or forward
    // state.
    chat is ChannelUIModel -> toUIMultimediaPost(
        exceptionHandler,
        context,
        chat,
        metadata
    )
    // Only a ChatItselfSender inside a CommentsInChannelUIModel reaches this mapper. A
    // ChatItselfSender in any other chat type falls through to the else branch below.
    sender is ChatItselfSender && chat is CommentsInChannelUIModel -> toUIMultimediaPublisherComment(
        exceptionHandler,
        context,
        chat,
        metadata
    )
    else -> {
        // Precondition: the sender must be a UserSender here, because the cast throws
        // ClassCastException for any other sender type. This user object decides every isMe split
        // below and supplies the sender id, name, alias and avatar.
        val user = (sender as UserSender).user
        // This when is an expression with no else, so the compiler needs every ChatUIModel type to
        // be listed. Adding a new chat type will force a decision here about whether its items get
        // comments. Only group chats build comments, from the message's comments and its
        // internalId. Every other chat type gives null.
        val comments = when (chat) {
            is GroupUIModel -> comments.toUI(chat, internalId)
            is CommentsInChannelUIModel,
            is CommentsInGroupUIModel,
            LoadingErrorChatUIModel,
            is P2PUIModel,
            is SavedUIModel,
            is SecretP2PUIModel -> null
            is ChannelUIModel -> null
        }
        // Worked out once and read only by the models for other senders, where it fills isP2PChat.
        // The "My" models take no such field.
        val p2P = chat.isP2P()
        // Every media entry is converted with the chat's chatStateId, and all fourteen layouts
        // below share the same converted list. The lambda parameter shadows the message's own
        // media property, so inside the lambda media means the single item.
        val media = media.map { media -> media.toMultimedia(exceptionHandler, chatStateId) }
        when {
            // Any link with an enabled preview selects the link layouts
            links.any { link -> !link.disabledPreview } -> when {
                // Link layouts check for a reply before a forward. If a message has both, it gets
                // a reply layout, and its forward is not mapped for this item.
                repliedMessage != null -> when {
                    // Example: in a group chat, a message from the current user has two links, one
                    // with disabledPreview true and one without. It has text "hi" and a replied
                    // message. It becomes a MyMultimediaLinkReplyMessageUIModel with comments
                    // built from the group. All link layouts call text!!, so a message with a
                    // previewable link must also carry text, or mapping throws
                    // NullPointerException. toUISingle is called on the whole links list, so the
                    // link that disabled its preview is passed in as well.
                    user.isMe -> MyMultimediaLinkReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaLinkReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
                // Reached only when there is a previewable link and no replied message. forward!!
                // repeats the null check made in this condition, and forward.toUI gets the chat so
                // it can map the forward in that chat's context.
                forward != null -> when {
                    // The current user's link-and-forward layout keeps the sender id and delivery
                    // state but has no sender name, alias, avatar or P2P flag. The bubble is the
                    // user's own, so those fields are left out.
                    user.isMe -> MyMultimediaLinkForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaLinkForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        forward = forward!!.toUI(chat),
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
                else -> when {
                    // Previewable link with neither reply nor forward. Text is still required
                    // here, because text!! runs whichever sender branch is taken.
                    user.isMe -> MyMultimediaLinkMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaLinkMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        link = links.toUISingle(),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
            }
            // Reached when there is no link, or when every link has disabledPreview set. An empty
            // links list makes any return false, so a message without links starts here. Example:
            // a P2P message from another user with text, no links and no reply or forward becomes
            // a MultimediaTextMessageUIModel with isP2PChat true and comments null.
            text != null -> when {
                // As in the link layouts, a reply wins over a forward. The replied message is
                // mapped with the exceptionHandler, context and current chat, the same arguments
                // every reply layout in this function uses.
                repliedMessage != null -> when {
                    // Here text!! holds because the enclosing condition has already checked text
                    // for null. The same is true for every text layout in this group.
                    user.isMe -> MyMultimediaTextReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaTextReplyMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
                // Text with a forward and no replied message. Each text-forward model gets the
                // forward mapped against the chat, the mapped media and the UI text.
                forward != null -> when {
                    user.isMe -> MyMultimediaTextForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaTextForwardMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        forward = forward!!.toUI(chat),
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
                else -> when {
                    // Text with neither reply nor forward, so the model holds only the media, the
                    // text and the common message fields.
                    user.isMe -> MyMultimediaTextMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        state = state,
                        senderId = user.id,
                        media = media,
                        text = text!!.getUiText(),
                        comments = comments
                    )
                    else -> MultimediaTextMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = p2P,
                        senderId = user.id,
                        state = state,
                        media = media,
                        text = text!!.getUiText(),
                        comments = comments
                    )
                }
            }
            // From here on the message has no text and no previewable link. Any links that remain
            // are not passed to these models. A reply is still tested before a forward.
            repliedMessage != null -> when {
                // Media with a reply and no caption. These models take repliedMessage but no text
                // or link field.
                user.isMe -> MyMultimediaReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
                )
                else -> MultimediaReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = p2P,
                    senderId = user.id,
                    state = state,
                    media = media,
                    repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                    comments = comments
                )
            }
            // Example: in a saved-messages chat, another user's forwarded message with only media
            // becomes a MultimediaForwardMessageUIModel. Its comments are null, because only
            // GroupUIModel builds them.
            forward != null -> when {
                user.isMe -> MyMultimediaForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    media = media,
                    forward = forward!!.toUI(chat),
                    comments = comments
                )
                else -> MultimediaForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = p2P,
                    senderId = user.id,
                    state = state,
                    media = media,
                    forward = forward!!.toUI(chat),
                    comments = comments
                )
            }
            else -> when {
                // The fallback when the message has no previewable link, no text, no reply and no
                // forward: only media, comments and the common metadata, id, position, timestamp
                // and state fields. Both variants still take comments, so a media-only message in
                // a group keeps its comment data.
                user.isMe -> MySingleMultimediaMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    state = state,
                    senderId = user.id,
                    media = media,
                    comments = comments
                )
                else -> SingleMultimediaMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = p2P,
                    senderId = user.id,
                    state = state,
                    media = media,
                    comments = comments
                )
            }
        }
    }
}
