/*
 * Pins a chat by sending a GroupPinRequest with the flag set to true to
 * groupControllerApi.updateGroupPin.
 */
package com.selvevik.data.chats

import com.selvevik.network.api.models.GroupPinRequest
import kotlinx.coroutines.coroutineScope

/** See [GroupPinRequest]  */
internal suspend fun ChatStateRepositoryImpl.pinChat(chatId: Long) {
    coroutineScope {
        // No result is returned, and nothing here catches exceptions from the request.
        groupControllerApi.updateGroupPin(
            GroupPinRequest(
                chatId,
                true
            )
        )
    }
}
