package com.selvevik.data.chats

import com.selvevik.common.Duration
import com.selvevik.common.countSeconds
import com.selvevik.network.api.models.UpdateMessageAutoDeletionRequest

/**
 * The duration goes out as whole seconds from countSeconds(); disableAutoDeleteMessages sends null
 * in this field instead.
 */
internal suspend fun ChatStateRepositoryImpl.enableAutoDeleteMessages(
    chatId: Long,
    duration: Duration,
) {
    groupControllerApi.updateMessageAutoDeletion(
        UpdateMessageAutoDeletionRequest(
            groupId = chatId,
            messageLifetime = duration.countSeconds(),
        ),
    )
}
