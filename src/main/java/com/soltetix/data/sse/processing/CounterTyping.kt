/*
 * Pairs a chat state with a user id and a group.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.db.environment.dto.ChatStateDto

data class CounterTyping(
    val counter: ChatStateDto,
    val userId: Long,
    val groupId: Long
)
