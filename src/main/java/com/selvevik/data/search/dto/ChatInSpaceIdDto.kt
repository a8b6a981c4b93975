/*
 * Pairs a chat identifier with the identifier of the space that holds it.
 */
package com.selvevik.data.search.dto

data class ChatInSpaceIdDto(
    val spaceId: Long,
    val chatId: Long
)
