/*
 * Turns a domain UserMessage into the list item a chat screen shows for a text message. Channel
 * chats, and chat-itself senders inside channel comments, are handed to the post and
 * publisher-comment mappers. Every other message must come from a UserSender, and is sorted by
 * shape in a fixed order: reply first, then forward, then plain text. Plain text is split again
 * into short emoji-only messages and ordinary text. Each kind has a variant for the current user's
 * own messages, which leaves out sender name, alias, avatar and the P2P flag, and one for others'
 * messages, which carries them.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.component.forward.toUI
import com.selvevik.ui.chat.messages.component.reply.toUIRepliedMessage
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.mapper.post.toUITextPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUITextPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.MyEmojisCommentsMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyEmojisMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyEmojisCommentsMessageUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyEmojisMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextReplyMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.countEmoji
import com.selvevik.ui.kit.message.ktx.isEmojiSymbol
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * The models built here are never null, so a null result can only come from the two delegated
 * mappers. The non-null assertions on text throw if a message reaching the later branches has no
 * text.
 */
fun UserMessage.toUITextMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem? {
    // Channels go first, whatever the sender, so channel posts never reach the user-sender cast
    // below.
    if (chat is ChannelUIModel) {
        return toUITextPost(
            exceptionHandler = exceptionHandler,
            context = context,
            channel = chat,
            metadata = metadata,
        )
    } else if (sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        // Messages posted in channel comments by the chat itself have no user behind them, so they
        // take a separate publisher-comment path before the cast.
        return toUITextPublisherComment(
            exceptionHandler = exceptionHandler,
            context = context,
            comments = chat,
            metadata = metadata,
        )
    }
    // This cast throws ClassCastException for any sender that is not a UserSender, such as a
    // ChatItselfSender outside channel comments. It does not return null.
    val user = (sender as UserSender).user
    // Only group chats get a comments model, keyed to this message by internalId; every other chat
    // kind yields null. The when is used as an expression with no else branch, so the compiler
    // makes it list every chat kind, and a new one must be added here.
    val commentsUIModel =
        when (chat) {
            is GroupUIModel -> comments.toUI(
                group = chat,
                postId = internalId,
            )
            is ChannelUIModel,
            is CommentsInChannelUIModel,
            is CommentsInGroupUIModel,
            LoadingErrorChatUIModel,
            is P2PUIModel,
            is SavedUIModel,
            is SecretP2PUIModel,
            -> null
        }
    // Reply is tested before forward. A message that has both is shown as a reply, and its forward
    // is not mapped.
    if (repliedMessage != null) {
        return if (user.isMe) {
            // The own-message variant has no sender name, alias, avatar or P2P flag, since these
            // are only needed to label other people's messages.
            MyTextReplyMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                senderId = user.id,
                text = text!!.getUiText(),
                state = state,
                comments = commentsUIModel,
            )
        } else {
            // Others' messages carry name, alias and avatar from the user, plus whether the chat
            // is P2P.
            TextReplyMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = chat.isP2P(),
                repliedMessage = repliedMessage!!.toUIRepliedMessage(exceptionHandler, context, chat),
                senderId = user.id,
                text = text!!.getUiText(),
                state = state,
                comments = commentsUIModel,
            )
        }
    } else if (forward != null) {
        // Forwarded content is mapped against the current chat, just as the replied message above
        // is.
        return if (user.isMe) {
            // Comments are passed through even when needHide is set; only the emoji branch below
            // checks that flag.
            MyTextForwardMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                forward = forward!!.toUI(chat),
                senderId = user.id,
                text = text!!.getUiText(),
                state = state,
                comments = commentsUIModel,
            )
        } else {
            // Holds the same sender fields as the reply variant for others, with the forward block
            // in place of the replied message.
            TextForwardMessageUIModel(
                metadata = metadata,
                chatStateId = chatStateId,
                id = globalId.toUI(),
                internalId = internalId,
                position = position,
                createdDateInMillis = createdDateInMillis,
                senderUserName = mapUserName(user),
                senderUserAlias = mapUserAlias(user),
                avatar = user.uiAvatarImage(),
                isP2PChat = chat.isP2P(),
                forward = forward!!.toUI(chat),
                senderId = user.id,
                text = text!!.getUiText(),
                state = state,
                comments = commentsUIModel,
            )
        }
    } else {
        // The emoji test reads the raw sourceText, while the text models below use getUiText. This
        // line throws if text is null.
        val content = text!!.sourceText
        // Only non-blank text whose every character counts as an emoji symbol, with at most four
        // emojis, is shown as emojis. Two emojis pass with a count of 2. One emoji followed by a
        // letter fails at the all check. Five emojis fail the count check. All three failures fall
        // through to the text models.
        if ( // msg is not blank and has only emojis
            content.isNotBlank() &&
            content.all { it.isEmojiSymbol() } &&
            // and emoji count less than 5
            content.countEmoji() <= 4
        ) {
            // Emoji models keep comments only when a comments model exists and is not hidden. That
            // means only group chats, and there only when needHide is false. Otherwise the plain
            // emoji models are used, which have no comments field.
            return if (commentsUIModel != null && !commentsUIModel.needHide) {
                // Ownership is tested the same way here as in every other branch: user.isMe picks
                // the variant without sender details.
                if (user.isMe) {
                    // The stored count is recomputed with countEmoji, so it matches the value
                    // checked above, always from 1 to 4.
                    MyEmojisCommentsMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderId = user.id,
                        comments = commentsUIModel,
                        emojis = EmojisUIModel(
                            text = content,
                            count = content.countEmoji(),
                        ),
                        state = state,
                    )
                } else {
                    // Others' emoji messages with visible comments add sender name, alias, avatar
                    // and the P2P flag to the emoji and comments data.
                    NotMyEmojisCommentsMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = chat.isP2P(),
                        senderId = user.id,
                        comments = commentsUIModel,
                        emojis = EmojisUIModel(
                            text = content,
                            count = content.countEmoji(),
                        ),
                        state = state,
                    )
                }
            } else {
                // This path covers emoji messages in chats other than groups, and group emoji
                // messages whose comments model has needHide set.
                if (user.isMe) {
                    // No comments are attached here, even when a hidden comments model exists for
                    // a group message.
                    MyEmojisMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderId = user.id,
                        emojis = EmojisUIModel(
                            text = content,
                            count = content.countEmoji(),
                        ),
                        state = state,
                    )
                } else {
                    // Others' emoji messages without comments add the sender fields, and otherwise
                    // match the own-message version.
                    NotMyEmojisMessageUIModel(
                        metadata = metadata,
                        chatStateId = chatStateId,
                        id = globalId.toUI(),
                        internalId = internalId,
                        position = position,
                        createdDateInMillis = createdDateInMillis,
                        senderUserName = mapUserName(user),
                        senderUserAlias = mapUserAlias(user),
                        avatar = user.uiAvatarImage(),
                        isP2PChat = chat.isP2P(),
                        senderId = user.id,
                        emojis = EmojisUIModel(
                            text = content,
                            count = content.countEmoji(),
                        ),
                        state = state,
                    )
                }
            }
        } else {
            // This is the fallback for any plain text that failed the emoji test, for example more
            // than four emojis or mixed letters and emojis.
            return if (user.isMe) {
                // Comments go in unchanged, so this is null outside groups and may be a needHide
                // model inside them.
                MySingleTextMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    text = text!!.getUiText(),
                    state = state,
                    senderId = user.id,
                    comments = commentsUIModel,
                )
            } else {
                // Others' plain text messages carry sender name, alias, avatar and the P2P flag
                // along with the rendered text and comments.
                SingleTextMessageUIModel(
                    metadata = metadata,
                    chatStateId = chatStateId,
                    id = globalId.toUI(),
                    internalId = internalId,
                    position = position,
                    createdDateInMillis = createdDateInMillis,
                    senderUserName = mapUserName(user),
                    senderUserAlias = mapUserAlias(user),
                    avatar = user.uiAvatarImage(),
                    isP2PChat = chat.isP2P(),
                    senderId = user.id,
                    text = text!!.getUiText(),
                    state = state,
                    comments = commentsUIModel,
                )
            }
        }
    }
}
