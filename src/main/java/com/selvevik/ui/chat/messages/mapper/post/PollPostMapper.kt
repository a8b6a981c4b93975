/*
 * Maps a UserMessage that carries a poll into a poll post row for the chat list, with no reply or
 * forward variants: showAsMyMessage alone picks between the My and plain models.
 */
package com.selvevik.ui.chat.messages.mapper.post

import android.content.Context
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.component.comments.toUI
import com.selvevik.ui.chat.messages.mapper.toUI
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.post.MySinglePollPostUIModel
import com.selvevik.ui.chat.messages.model.post.SinglePollPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.poll.mapper.toUI

fun UserMessage.toUIPollPost(
    exceptionHandler: ExceptionHandler,
    context: Context,
    chat: ChannelUIModel,
    metadata: MessageUIModel.Metadata
): DisplayableItem = run {
    val comments = comments.toUI(chat, internalId)
    // requireNotNull throws IllegalArgumentException when poll is null, and the local val shadows
    // the nullable property, so the branches below use it without !!.
    val poll = requireNotNull(poll)

    when {
        // The poll is mapped with the exception handler and context in either branch; comments
        // were mapped once above.
        chat.showAsMyMessage -> MySinglePollPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            state,
            poll.toUI(exceptionHandler, context),
            comments
        )
        else -> SinglePollPostUIModel(
            metadata,
            chatStateId,
            globalId.toUI(),
            internalId,
            position,
            createdDateInMillis,
            state,
            poll.toUI(exceptionHandler, context),
            comments
        )
    }
}
