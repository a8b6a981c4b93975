/*
 * Holds one channel's identity, display data, visibility, participant count, optional invite code
 * and whether new comments and reactions are available, as an immutable value.
 */
package com.selvevik.data.db.environment.dto

import com.selvevik.common.RemoteRID

//
// ChannelDto
// -------------------------------------------
//

data class ChannelDto(
        val id: Long,
        val name: String,
        val description: String?,
        val image: RemoteRID?,
        val type: Type,
        val isPublic: Boolean,
        val participantCount: Long,
        val inviteCode: String?,
        val availableNewComments: Boolean,
        val availableNewReactions: Boolean
) {
    /**
     * Separates ordinary channels from app-news channels.
     */
    enum class Type {
        ORDINARY,
        APP_NEWS
    }
}
