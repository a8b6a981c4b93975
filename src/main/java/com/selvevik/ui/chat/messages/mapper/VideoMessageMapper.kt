/*
 * Turns a domain UserMessage that carries a video into the list item a chat screen shows. Channel
 * chats go to the post mapper and chat-itself senders in channel comments go to the
 * publisher-comment mapper. Every other message is built here from a user sender. The layout is
 * picked in a fixed order: first whether any link has its preview enabled, then whether there is
 * text, then a reply, then a forward, and last whether the current user sent it. This gives
 * eighteen model classes in all. The shared parts (first media item as video, group-only comments,
 * P2P flag) are computed once and reused by whichever model is built.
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
import com.selvevik.ui.chat.messages.component.media.toSingleVideo
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUIVideoPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUIVideoPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.MySingleVideoMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleVideoMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextReplyMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Needs a message with at least one media item. exceptionHandler and context are never used
 * directly here. They are only passed on to the video, post, publisher-comment and reply mappers.
 * metadata goes unchanged into every model and both delegates.
 */
fun UserMessage.toUIVideoMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // Channel chats return before any sender check, so posts from every kind of sender, including
    // the chat itself, take the post mapper.
    if (chat is ChannelUIModel) {
        return toUIVideoPost(exceptionHandler, context, chat, metadata)
    }
    // Only a chat-itself sender inside channel comments takes this path. A chat-itself sender in
    // any other chat falls through to the UserSender cast below.
    if (sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        return toUIVideoPublisherComment(exceptionHandler, context, chat, metadata)
    }

    val userMsg = this
    // Past the two early returns, the sender is cast without a check. A sender of any type other
    // than UserSender makes this line throw ClassCastException.
    val user = (userMsg.sender as UserSender).user
    // This when is an expression with no else branch, so adding a ChatUIModel subtype stops
    // compilation until the new type is listed here. Only group chats get a comments model; every
    // other chat type yields null, and each constructor below receives that null.
    val comments = when (chat) {
        is GroupUIModel -> {
            // The comments are mapped against the current chat and tied to this message through
            // its internalId.
            userMsg.comments.toUI(chat, userMsg.internalId)
        }

        is ChannelUIModel,
        is CommentsInChannelUIModel,
        is CommentsInGroupUIModel,
        LoadingErrorChatUIModel,
        is P2PUIModel,
        is SavedUIModel,
        is SecretP2PUIModel -> null
    }
    // Only the first media item becomes the video, and any further items are not shown by these
    // models. An empty media list makes first() throw NoSuchElementException before any model is
    // built.
    val singleVideo = userMsg.media.first()
        .toSingleVideo(exceptionHandler, userMsg.chatStateId)

    // Computed once and passed only to the other-user models, which also carry sender name, alias
    // and avatar. The My* models take none of these, because the current user's own bubble doesn't
    // show who sent it.
    val isP2P = chat.isP2P()

    // A link with an enabled preview selects the link layouts, which require text
    return if (userMsg.links.all { it.disabledPreview }) {
        // With no preview link, text chooses between the captioned layouts and the bare video
        // layouts. For example, an empty links list makes all() return true, so a message with
        // text and a reply lands in the text-reply pair just below.
        if (userMsg.text != null) {
            // A reply is checked before a forward, so a message carrying both is shown as a reply
            // and its forward is not mapped. The same order holds in the no-text and link
            // branches.
            if (userMsg.repliedMessage != null) {
                // The !! calls repeat the null checks made just above. They can only throw if
                // these properties give a different value on a second read. The reply is mapped
                // with the handler, context and chat, the same as in the other reply branches.
                if (user.isMe) MyVideoTextReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    state = userMsg.state,
                    senderId = user.id,
                    video = singleVideo,
                    repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
                else VideoTextReplyMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = userMsg.state,
                    video = singleVideo,
                    repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                        exceptionHandler,
                        context,
                        chat
                    ),
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
            } else if (userMsg.forward != null) {
                // Reached only with text, no reply and a forward. The forward is mapped against
                // the current chat, and the text is turned into UI text the same way as in every
                // captioned model.
                if (user.isMe) MyVideoTextForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    state = userMsg.state,
                    senderId = user.id,
                    video = singleVideo,
                    forward = userMsg.forward!!.toUI(chat),
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
                else VideoTextForwardMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = userMsg.state,
                    video = singleVideo,
                    forward = userMsg.forward!!.toUI(chat),
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
            } else {
                // Text with neither reply nor forward gives the plain captioned video. The only
                // difference between the two forms is the sender fields the other-user model adds.
                if (user.isMe) MyVideoTextMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    state = userMsg.state,
                    senderId = user.id,
                    video = singleVideo,
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
                else VideoTextMessageUIModel(
                    metadata = metadata,
                    chatStateId = userMsg.chatStateId,
                    id = userMsg.globalId.toUI(),
                    internalId = userMsg.internalId,
                    position = userMsg.position,
                    createdDateInMillis = userMsg.createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = isP2P,
                    senderId = user.id,
                    state = userMsg.state,
                    video = singleVideo,
                    text = userMsg.text!!.getUiText(),
                    comments = comments
                )
            }
        } else if (userMsg.repliedMessage != null) {
            // From here on there is no text. The three branches mirror the captioned ones in the
            // same reply, forward, plain order, with the text field dropped from each model.
            if (user.isMe) MyVideoReplyMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                comments = comments
            )
            else VideoReplyMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                comments = comments
            )
        } else if (userMsg.forward != null) {
            // A forward with no text and no reply. Because the reply check came first,
            // repliedMessage is known to be null here.
            if (user.isMe) MyVideoForwardMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                forward = userMsg.forward!!.toUI(chat),
                comments = comments
            )
            else VideoForwardMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                forward = userMsg.forward!!.toUI(chat),
                comments = comments
            )
        } else {
            // The bare video: no preview link, no text, no reply and no forward. Comments are
            // still filled in when the chat is a group, so even this simplest layout can show a
            // comments entry.
            if (user.isMe) MySingleVideoMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                comments = comments
            )
            else SingleVideoMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                comments = comments
            )
        }
    } else {
        // At least one link has its preview enabled. For example, links marked [disabled, enabled]
        // make all() return false and land here, even if the first link is disabled. Each model
        // below calls text!!, which throws NullPointerException when text is null, and hands the
        // whole links list to toUISingle. The reply-then-forward order is the same as in the text
        // branches.
        if (userMsg.repliedMessage != null) {
            // Link layout with a reply. It carries the mapped reply, the link, the text and the
            // video together.
            if (user.isMe) MyVideoLinkReplyMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
            else VideoLinkReplyMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                repliedMessage = userMsg.repliedMessage!!.toUIRepliedMessage(
                    exceptionHandler,
                    context,
                    chat
                ),
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
        } else if (userMsg.forward != null) {
            // Link layout with a forward and no reply. The forward is mapped against the chat, as
            // in the non-link forward branches.
            if (user.isMe) MyVideoLinkForwardMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                forward = userMsg.forward!!.toUI(chat),
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
            else VideoLinkForwardMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                forward = userMsg.forward!!.toUI(chat),
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
        } else {
            // Link layout with neither reply nor forward. Like every link model, it needs text to
            // be present and shows it next to the link and the video.
            if (user.isMe) MyVideoLinkMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                state = userMsg.state,
                senderId = user.id,
                video = singleVideo,
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
            else VideoLinkMessageUIModel(
                metadata = metadata,
                chatStateId = userMsg.chatStateId,
                id = userMsg.globalId.toUI(),
                internalId = userMsg.internalId,
                position = userMsg.position,
                createdDateInMillis = userMsg.createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = isP2P,
                senderId = user.id,
                state = userMsg.state,
                video = singleVideo,
                link = userMsg.links.toUISingle(),
                text = userMsg.text!!.getUiText(),
                comments = comments
            )
        }
    }
}
