/*
 * Holds a channel's public flag and its membership, which is either None or wraps a member role.
 */
package com.selvevik.ui.chat.bottom

import com.selvevik.domain.channel.members.entity.ChannelMember

data class ChannelUIModel(
    val isPublic: Boolean,
    val membership: Membership,
) : ChatBottomStateUIModel {
    sealed interface Membership {
        object None : Membership

        /**
         * As an inline value class, Value can be represented by the role alone.
         */
        @JvmInline
        value class Value(val role: ChannelMember.Role) : Membership
    }
}
