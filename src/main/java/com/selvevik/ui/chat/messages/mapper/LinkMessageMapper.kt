/*
 * Turns a domain UserMessage that carries a link into the UI model the chat list displays.
 * Messages in a channel and messages from the chat itself in channel comments go to separate post
 * and publisher-comment mappers. Every other message must come from a UserSender, and one of six
 * models is chosen in two steps: first whether the message is a reply, a forward or neither, then
 * whether the sender is the current user. Comments are built only for groups and are passed
 * unchanged into whichever model is chosen.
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
import com.selvevik.ui.chat.messages.mapper.post.toUILinkPost
import com.selvevik.ui.chat.messages.mapper.publishercomment.toUILinkPublisherComment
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
import com.selvevik.ui.chat.messages.model.message.LinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleLinkMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.getUiText
import com.selvevik.ui.kit.user.uiAvatarImage

/**
 * Returns a DisplayableItem. In every branch that maps a user's message, the message's text must
 * be non-null, because each of them calls text!! and throws a NullPointerException on null. The
 * links are always turned into a single UI link through toUISingle, whatever the variant.
 */
internal fun UserMessage.toUILinkMessage(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem {
    // The order of the branches matters. Any message in a ChannelUIModel becomes a post whatever
    // its sender, so the ChatItselfSender check below is reached only for chats that are not
    // channels.
    return when {
        // Channel messages skip the sender and comment handling below entirely; the channel chat
        // model is passed so the post mapper can use it.
        chat is ChannelUIModel -> toUILinkPost(
            exceptionHandler = exceptionHandler,
            context = context,
            metadata = metadata,
            chat = chat
        )
        // Both conditions are needed. A ChatItselfSender in, say, a GroupUIModel is not caught
        // here and falls through to the cast below.
        sender is ChatItselfSender && chat is CommentsInChannelUIModel -> {
            toUILinkPublisherComment(
                exceptionHandler = exceptionHandler,
                context = context,
                metadata = metadata,
                chat = chat
            )
        }
        else -> {
            // The cast throws a ClassCastException for any sender that is not a UserSender, for
            // example a ChatItselfSender outside channel comments. The comments `when` that
            // follows lists every ChatUIModel type and has no else. As an expression, it must
            // therefore stay exhaustive, and adding a new chat type means adding a case there.
            val user = (sender as UserSender).user

            // Comments are only shown for messages in groups
            val comments = when (chat) {
                is GroupUIModel -> this.comments.toUI(group = chat, postId = internalId)
                is P2PUIModel,
                is SecretP2PUIModel,
                is SavedUIModel,
                is ChannelUIModel,
                is CommentsInChannelUIModel,
                is CommentsInGroupUIModel,
                LoadingErrorChatUIModel -> null
            }

            when {
                // A reply wins over a forward. A message that has both a repliedMessage and a
                // forward becomes a reply model, and its forward is dropped. The `!!` below reads
                // again the property already checked for null here.
                repliedMessage != null -> {
                    // The current user's own messages use the My* variants. These carry only the
                    // senderId and leave out the name, alias, avatar and P2P flag that the other
                    // variants show for someone else's message.
                    if (user.isMe) {
                        // The replied-to message is mapped with the chat and the ExceptionHandler,
                        // so how the preview is built depends on the chat model as well as on the
                        // message.
                        MyLinkReplyMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(
                                exceptionHandler = exceptionHandler,
                                context = context,
                                chat = chat
                            ),
                            senderId = user.id,
                            text = text!!.getUiText(),
                            state = state,
                            link = links.toUISingle(),
                            comments = comments
                        )
                    } else {
                        // The sender's name and alias come from the user through mapUserName and
                        // mapUserAlias. isP2PChat is taken from the chat, so the same user maps
                        // differently in a one-to-one chat than in a group.
                        LinkReplyMessageUIModel(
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
                            repliedMessage = repliedMessage!!.toUIRepliedMessage(
                                exceptionHandler = exceptionHandler, context = context, chat = chat
                            ),
                            senderId = user.id,
                            text = text!!.getUiText(),
                            state = state,
                            link = links.toUISingle(),
                            comments = comments
                        )
                    }
                }
                // This branch is reached only when repliedMessage is null, so a forwarded message
                // is treated as a forward only if it is not also a reply.
                forward != null -> {
                    if (user.isMe) {
                        // The forward is mapped against the chat model, as the reply preview is
                        // above.
                        MyLinkForwardMessageUIModel(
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
                            link = links.toUISingle(),
                            comments = comments
                        )
                    } else {
                        // This holds the same fields as the own-forward variant, plus the sender's
                        // name, alias, avatar and P2P flag.
                        LinkForwardMessageUIModel(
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
                            link = links.toUISingle(),
                            comments = comments
                        )
                    }
                }
                else -> {
                    // This is a plain link message, with neither a reply nor a forward. The
                    // comments value from the group check still applies here.
                    if (user.isMe) {
                        // This has no reply and no forward field. Otherwise it carries the same
                        // fields as the other own-message variants.
                        MySingleLinkMessageUIModel(
                            metadata = metadata,
                            chatStateId = chatStateId,
                            id = globalId.toUI(),
                            internalId = internalId,
                            position = position,
                            createdDateInMillis = createdDateInMillis,
                            text = text!!.getUiText(),
                            state = state,
                            senderId = user.id,
                            link = links.toUISingle(),
                            comments = comments
                        )
                    } else {
                        // This has the same set of fields as the other variants for someone else's
                        // message, without a reply or a forward.
                        SingleLinkMessageUIModel(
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
                            link = links.toUISingle(),
                            comments = comments
                        )
                    }
                }
            }
        }
    }
}
