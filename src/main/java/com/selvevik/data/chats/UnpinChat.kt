/*
 * Unpins a chat by sending a group pin request with false.
 */
package com.selvevik.data.chats

import com.selvevik.network.api.models.GroupPinRequest

internal suspend fun ChatStateRepositoryImpl.unpinChat(chatId: Long) {
    groupControllerApi.updateGroupPin(GroupPinRequest(chatId, false))
}
