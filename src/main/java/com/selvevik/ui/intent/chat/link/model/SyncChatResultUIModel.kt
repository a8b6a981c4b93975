/*
 * Represents a chat sync outcome for the UI: success carries a ChatStateId, while failure is one
 * of five fixed enum reasons.
 */
package com.selvevik.ui.intent.chat.link.model

import com.selvevik.domain.common.entity.ChatStateId

sealed interface SyncChatResultUIModel {

    data class Success(val chatStateId: ChatStateId) : SyncChatResultUIModel

    enum class Failure : SyncChatResultUIModel {
        CHAT_NOT_EXIST,
        CHAT_ACCESS_RESTRICTIONS,
        UNSUPPORTED_SYNC_CHAT_TYPE,
        CONNECTION_PROBLEM,
        UNKNOWN_ERROR
    }
}
