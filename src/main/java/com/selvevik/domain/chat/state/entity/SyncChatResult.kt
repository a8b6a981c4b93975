/*
 * Describes the outcome of syncing one chat: each success case carries the resulting ChatStateId,
 * the group case also carries a GroupId, and failures are fixed constants.
 */
package com.selvevik.domain.chat.state.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId

sealed interface SyncChatResult {
    data class P2PSynced(val chatStateId: ChatStateId) : SyncChatResult
    data class SavedSynced(val chatStateId: ChatStateId) : SyncChatResult
    data class GroupSynced(val id: GroupId, val chatStateId: ChatStateId) : SyncChatResult
    data class ChannelSynced(val chatStateId: ChatStateId) : SyncChatResult
    data class SecretP2PSynced(val chatStateId: ChatStateId) : SyncChatResult

    /**
     * Failures implement the interface directly, so a single when over a result covers them
     * alongside the successes.
     */
    enum class Failure : SyncChatResult {
        CHAT_NOT_EXIST,
        CHAT_ACCESS_RESTRICTIONS,

        UNSUPPORTED_SYNC_CHAT_TYPE,
        CONNECTION_PROBLEM,
    }
}
