/*
 * Contract for publishing removed-chat items and exposing them as a flow to collect.
 */
package com.selvevik.data.chats.source

import com.selvevik.data.chats.dto.ChatRemovedDto
import kotlinx.coroutines.flow.Flow

interface ChatRemovedDataSource {
    val removedChats: Flow<ChatRemovedDto>

    fun addRemovedChat(item: ChatRemovedDto)
}
