/*
 * Chat variant for a comment thread, which points back to the commented message by that message's
 * id and its chat state id.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.CommentsChatId
import com.selvevik.domain.common.entity.InternalMessageId

data class Comments(
    val id: CommentsChatId,
    val chatStateIdOfCommentedMessage: ChatStateId,
    val commentedMessageId: InternalMessageId,
) : Chat
