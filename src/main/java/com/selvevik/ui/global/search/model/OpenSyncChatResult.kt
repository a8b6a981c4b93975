/*
 * The result of opening a sync chat: either one shared success object or a specific failure
 * reason.
 */
package com.selvevik.ui.global.search.model

sealed interface OpenSyncChatResult {

    object Success : OpenSyncChatResult

    /**
     * Each enum constant is itself a failure result, so a when over OpenSyncChatResult stays
     * exhaustive.
     */
    enum class Failure : OpenSyncChatResult {
        CHAT_NOT_EXIST,
        GROUP_ACCESS_RESTRICTIONS,
        CHANNEL_ACCESS_RESTRICTIONS,
        UNSUPPORTED_SYNC_CHAT_TYPE,
        CONNECTION_PROBLEM,
        UNKNOWN_ERROR
    }
}
