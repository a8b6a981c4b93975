/*
 * Describes a group in an AvailableChat listing. Unlike AvailableChannel, it has a description and
 * a type, and its member count is a plain Long.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.GroupId

data class AvailableGroup(
    val id: GroupId,
    val name: String,
    val description: String,
    val image: RemoteRID?,
    val numberOfMembers: Long,
    val isPublic: Boolean,
    val type: Group.Type,
    val asMember: Boolean
): AvailableChat
