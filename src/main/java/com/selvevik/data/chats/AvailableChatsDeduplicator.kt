/*
 * Merges groups and channels into one list that keeps each chat id once, with the first entry seen
 * winning. A single seen-id set spans both loops, and groups are scanned first, so a group wins
 * over a channel with the same id.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.entity.AvailableChannel
import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.entity.AvailableGroup
import com.selvevik.domain.common.entity.ChatId

internal class AvailableChatsDeduplicator {

    fun deduplicate(
        availableGroups: List<AvailableChat>,
        availableChannels: List<AvailableChat>
    ): List<AvailableChat> {
        val encounteredChatIds = mutableSetOf<ChatId>()
        val resultList = mutableListOf<AvailableChat>()
        availableGroups.forEach { availableChat ->
            val chatId = when (availableChat) {
                is AvailableGroup -> availableChat.id
                is AvailableChannel -> availableChat.id
            }
            // add returns false for an id already seen. For example, groups [A(1), B(2)] and
            // channels [C(2), D(3)] give [A, B, D].
            val isNotAlreadyPresent = encounteredChatIds.add(chatId)
            if (isNotAlreadyPresent) resultList += availableChat
        }

        availableChannels.forEach { availableChat ->
            val chatId = when (availableChat) {
                is AvailableGroup -> availableChat.id
                is AvailableChannel -> availableChat.id
            }
            val isNotAlreadyPresent = encounteredChatIds.add(chatId)
            if (isNotAlreadyPresent) resultList += availableChat
        }

        return resultList
    }
}
