/*
 * Describes a channel in an AvailableChat listing. Its member count is a Channel.NumberOfMembers,
 * which may be None.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.ChannelId

data class AvailableChannel(
    val id: ChannelId,
    val name: String,
    val image: RemoteRID?,
    val numberOfMembers: Channel.NumberOfMembers,
    val isPublic: Boolean,
    val asMember: Boolean
): AvailableChat
