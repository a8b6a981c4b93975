/*
 * Sealed base for comment summaries; each subtype names the chat state holding its comments.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId

sealed class  MessageComments {
    abstract val commentsChatStateId: ChatStateId
}
