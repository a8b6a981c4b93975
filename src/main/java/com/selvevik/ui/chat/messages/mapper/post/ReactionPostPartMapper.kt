/*
 * Builds the reactions part shown under a post, choosing between two UI models. Both overloads
 * copy the same fields from the message and differ only in where the channel comes from: directly
 * as a ChannelUIModel, or through a CommentsInChannelUIModel's channel. When the channel is shown
 * as the user's own message, MyReactionsPostPartUIModel is returned; otherwise
 * ReactionsPostPartUIModel is returned, with isComments telling the two call paths apart.
 */
package com.selvevik.ui.chat.messages.mapper.post

import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.CommentsInChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.MyReactionsPostPartUIModel
import com.selvevik.ui.chat.messages.model.post.ReactionsPostPartUIModel
import com.selvevik.ui.common.adapter.DisplayableItem

fun UserMessage.toUIReactionPartPost(
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem {
    // The own-message variant is built without an isComments flag.
    if (chat.showAsMyMessage) {
        return MyReactionsPostPartUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            reactions = reactions,
            availableNewReactions = chat.availableNewReactions,
        )
    }
    // isComments is false here because this overload receives a plain channel, not a comments
    // view.
    return ReactionsPostPartUIModel(
        metadata = metadata,
        chatStateId = chatStateId,
        id = globalId.toUI(),
        internalId = internalId,
        position = position,
        createdDateInMillis = createdDateInMillis,
        reactions = reactions,
        availableNewReactions = chat.availableNewReactions,
        isComments = false
    )
}

fun UserMessage.toUIReactionPartPost(
    chat: CommentsInChannelUIModel,
    metadata: MessageUIModel.Metadata,
): DisplayableItem {
    // This uses the same branching as the ChannelUIModel overload, but showAsMyMessage and
    // availableNewReactions are read through chat.channel.
    if (chat.channel.showAsMyMessage) {
        return MyReactionsPostPartUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            reactions = reactions,
            availableNewReactions = chat.channel.availableNewReactions,
        )
    }
    // Setting isComments to true is the only difference from the result of the overload above.
    return ReactionsPostPartUIModel(
        metadata = metadata,
        chatStateId = chatStateId,
        id = globalId.toUI(),
        internalId = internalId,
        position = position,
        createdDateInMillis = createdDateInMillis,
        reactions = reactions,
        availableNewReactions = chat.channel.availableNewReactions,
        isComments = true
    )
}
