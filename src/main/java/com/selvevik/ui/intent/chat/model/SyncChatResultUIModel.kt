/*
 * Chat sync results are either Success with a ChatStateId or one Failure constant, so a when over
 * the sealed type can be exhaustive.
 */
package com.selvevik.ui.intent.chat.model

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
