package com.selvevik.data.chats

import com.selvevik.network.api.models.UpdateMessageAutoDeletionRequest

/**
 * Disabling sends a null messageLifetime through the same request that enableAutoDeleteMessages
 * uses, not zero seconds.
 */
internal suspend fun ChatStateRepositoryImpl.disableAutoDeleteMessages(
    chatId: Long
) {
    groupControllerApi.updateMessageAutoDeletion(
        UpdateMessageAutoDeletionRequest(
            groupId = chatId,
            messageLifetime = null,
        ),
    )
}
