/*
 * Comments thread under one group message, holding that message and its group.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.message.entity.UserMessage

internal data class CommentsInGroupUIModel(
    override val canReply: Boolean,
    val message: UserMessage,
    val group: GroupUIModel,
) : CommentsUIModel()
