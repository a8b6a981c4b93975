/*
 * Pairs a user with a channel and the role that user holds in it.
 */
package com.selvevik.domain.channel.members.entity

import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.user.entity.User

data class ChannelMember(
    val channelId: ChannelId,
    val user: User,
    val role: Role,
) {
    enum class Role {
        SUBSCRIBER,
        ADMIN,
        OWNER,
    }
}
