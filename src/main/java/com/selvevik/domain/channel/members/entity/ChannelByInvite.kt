/*
 * Describes a channel as seen through an invite code: its id, name, optional description and
 * image, workspace id and a member count that may be absent.
 */
package com.selvevik.domain.channel.members.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId
import kotlin.jvm.JvmInline

data class ChannelByInvite(
    val id: ChannelId,
    val name: String,
    val description: String?,
    val image: RemoteRID?,
    val numberOfMembers: NumberOfMembers,
    val workspaceId: Long,
) {

    /**
     * Value wraps a known member count; None stands for no count.
     */
    sealed interface NumberOfMembers {
        @JvmInline
        value class Value(val value: Long) : NumberOfMembers

        object None : NumberOfMembers
    }
}
