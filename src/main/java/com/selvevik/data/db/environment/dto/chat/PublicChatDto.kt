/*
 * Immutable public-chat record tied to a workspace; unlike GroupDto, its name is non-null.
 */
package com.selvevik.data.db.environment.dto.chat

import com.selvevik.common.RemoteRID

data class PublicChatDto(
    val groupId: Long,
    val workspaceId: Long,
    val type: Type,
    val name: String,
    val participantCount: Long,
    val description: String?,
    val hasAdmin: Boolean,
    val image: RemoteRID?
) {
    /**
     * These chat kinds differ from GroupDto.Type: CHANNEL exists here, while P2P, ORDINARY and
     * SAVED do not.
     */
    enum class Type {
        GROUP,
        CHANNEL,
        GENERAL,
        RANDOM
    }

    companion object {
        const val TABLE_NAME = "public_chats"
        const val COLUMN_PRIMARY_KEY = "group_id"
    }
}
