/*
 * Builds the reactions part shown under a message. Channel posts, and a channel's own messages in
 * its comment thread, get the post-style part. Other messages need a user sender and become the
 * own or incoming reactions model. Both of these carry the same fields, including the stack flag
 * and whether new reactions may be added.
 */
package com.selvevik.ui.chat.messages.mapper

import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.mapper.post.toUIReactionPartPost
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInGroupUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel
import com.selvevik.ui.chat.messages.model.LoadingErrorChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyReactionsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.P2PUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.SavedUIModel
import com.selvevik.ui.chat.messages.model.SecretP2PUIModel
import com.selvevik.ui.common.adapter.DisplayableItem

fun UserMessage.getUIReactionsPart(
    isStackEnabled: Boolean,
    chat: ChatUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem {
    val isChannel = chat is ChannelUIModel
    if (isChannel) {
        return toUIReactionPartPost(
            chat = chat as ChannelUIModel,
            metadata = metadata,
        )
    }

    // The post-style mapper is called here with the comments model, so the channel's own messages
    // in its thread get the same kind of part as its posts.
    if (this.sender is ChatItselfSender && chat is CommentsInChannelUIModel) {
        return toUIReactionPartPost(
            chat = chat as CommentsInChannelUIModel,
            metadata = metadata,
        )
    }

    // Any other sender type that reaches this point makes the cast throw ClassCastException.
    val sender = (this.sender as UserSender).user
    // isChannel is false whenever this line runs, because channels returned above, so the check
    // always passes.
    check(!isChannel) { "This code is unreachable" }

    // Only channels and channel comment threads follow the channel's availableNewReactions
    // setting, and every other chat allows new reactions. The ChannelUIModel branch keeps the when
    // exhaustive, since channels never reach it.
    val availableNewReactions = when (chat) {
        is ChannelUIModel -> chat.availableNewReactions
        is CommentsInChannelUIModel -> chat.channel.availableNewReactions
        is CommentsInGroupUIModel -> true
        is GroupUIModel -> true
        LoadingErrorChatUIModel -> true
        is P2PUIModel -> true
        is SavedUIModel -> true
        is SecretP2PUIModel -> true
    }
    // The two branches pass identical arguments and differ only in the model type, chosen by
    // sender.isMe.
    return if (sender.isMe) {
        MyReactionsMessagePartUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderId = sender.id,
            reactions = reactions,
            stackEnabled = isStackEnabled,
            availableNewReactions = availableNewReactions,
        )
    } else {
        ReactionsMessagePartUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            senderId = sender.id,
            reactions = reactions,
            stackEnabled = isStackEnabled,
            availableNewReactions = availableNewReactions,
        )
    }
}
