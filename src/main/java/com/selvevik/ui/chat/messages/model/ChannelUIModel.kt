/*
 * Describes a channel for the chat screen: its identity, what new content it accepts, and the
 * viewer's membership. The membership decides whether the viewer's posts count as their own.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.common.RemoteRID
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import kotlin.jvm.JvmInline

data class ChannelUIModel(
    val id: ChannelId,
    val name: String,
    val image: RemoteRID?,
    val membership: Membership,
    val availableNewComments: Boolean,
    val availableNewReactions: Boolean,
    override val canReply: Boolean,
) : ChatUIModel {

    /**
     * With no membership this is false; any role other than SUBSCRIBER gives true. For example,
     * Value(SUBSCRIBER) gives false.
     */
    val showAsMyMessage: Boolean get() = membership.let {
        when (it) {
            Membership.None -> false
            is Membership.Value -> it.role != ChannelMember.Role.SUBSCRIBER
        }
    }

    /**
     * None means the viewer is not a member. Value carries the viewer's member role.
     */
    sealed interface Membership {

        object None : Membership

        @JvmInline
        value class Value(val role: ChannelMember.Role) : Membership
    }
}
