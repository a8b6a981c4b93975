/*
 * Comments thread under one channel post, holding that post and its channel.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.message.entity.UserMessage

data class CommentsInChannelUIModel(
    override val canReply: Boolean,
    val post: UserMessage,
    val channel: ChannelUIModel,
) : CommentsUIModel()
