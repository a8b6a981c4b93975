/*
 * Immutable chat-group record; the companion supplies its table name and key column as
 * compile-time constants.
 */
package com.selvevik.data.db.environment.dto.chat

import com.selvevik.common.RemoteRID

data class GroupDto(
    val id: Long,
    val description: String?,
    val image: RemoteRID?,
    val inviteCode: String?,
    val participantCount: Long,
    val name: String?,
    val groupType: Type,
    val hasAdmin: Boolean,
    val visible: Boolean,
    val availableNewComments: Boolean
) {
    companion object {
        const val TABLE_NAME = "groups"
        /**
         * Same key column name as PublicChatDto's, so both tables are keyed by group_id.
         */
        const val COLUMN_PRIMARY_KEY = "group_id"
    }

    enum class Type {
        P2P,
        ORDINARY,
        GENERAL,
        RANDOM,
        SAVED
    }
}
