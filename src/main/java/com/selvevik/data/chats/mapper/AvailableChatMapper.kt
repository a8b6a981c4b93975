/*
 * Converts public chat data between three shapes: network PublicGroupByWorkspace records become
 * database PublicChatDto rows, those rows become domain AvailableChat values, and a ChatState can
 * also yield an AvailableChat directly. toDb narrows network types to the four kinds the database
 * row can hold. toAvailableChatFromDb then sends CHANNEL rows to AvailableChannel and the rest to
 * AvailableGroup. Because of that split, the throwing branch of toGroupType is not reached from
 * toAvailableChatFromDb.
 */
package com.selvevik.data.chats.mapper

import com.selvevik.data.db.environment.dto.chat.PublicChatDto
import com.selvevik.domain.chat.entity.AvailableChannel
import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.entity.AvailableGroup
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.network.api.models.PublicGroupByWorkspace
import com.selvevik.network.encryption.mapper.toRID

/**
 * Gives a result only when the user is a member: ordinary channels and groups of any type qualify,
 * while other channel types, non-members and other chat kinds give null.
 */
internal fun ChatState.toAvailableChatFromChatState(): AvailableChat? {
    return when (val chat = chat) {
        is Channel -> if (chat.type == Channel.Type.ORDINARY && chat.asMember)
            chat.toAvailableChannel()
        else
            null

        is Group -> if (chat.asMember)
            chat.toAvailableGroup()
        else
            null

        else -> null
    }
}

private fun Channel.toAvailableChannel(): AvailableChannel = AvailableChannel(
    id = id,
    name = name,
    image = image,
    numberOfMembers = numberOfMembers,
    isPublic = isPublic,
    asMember = asMember,
)

/**
 * A missing group description becomes an empty string, so AvailableGroup never receives null here.
 */
private fun Group.toAvailableGroup(): AvailableGroup = AvailableGroup(
    id = id,
    name = name,
    description = description.orEmpty(),
    image = image,
    numberOfMembers = numberOfMembers,
    isPublic = isPublic,
    type = type,
    asMember = asMember,
)

/**
 * Membership is not stored in the row, so the caller supplies asMember; every result is marked
 * public.
 */
internal fun PublicChatDto.toAvailableChatFromDb(asMember: Boolean): AvailableChat =
    when (type) {
        PublicChatDto.Type.GENERAL,
        PublicChatDto.Type.GROUP,
        PublicChatDto.Type.RANDOM,
            -> AvailableGroup(
            id = GroupId(groupId),
            name = name,
            description = description.orEmpty(),
            image = image,
            numberOfMembers = participantCount,
            isPublic = true,
            type = type.toGroupType(),
            asMember = asMember,
        )

        // Unlike the group branch, a channel wraps participantCount in NumberOfMembers.Value.
        PublicChatDto.Type.CHANNEL -> AvailableChannel(
            id = ChannelId(groupId),
            name = name,
            image = image,
            numberOfMembers = participantCount.toNumberOfMembers(),
            isPublic = true,
            asMember = asMember,
        )
    }

internal fun PublicGroupByWorkspace.toDb(): PublicChatDto? {
    // valueOf throws IllegalArgumentException for a name with no matching constant, so an unknown
    // type fails here instead of returning null.
    val type = PublicGroupByWorkspace.Type.valueOf(type)

    // Only constants outside the four listed give null; for example, adminCount 0 gives hasAdmin
    // false and 1 gives true.
    return when (type) {
        PublicGroupByWorkspace.Type.GENERAL,
        PublicGroupByWorkspace.Type.GROUP,
        PublicGroupByWorkspace.Type.RANDOM,
        PublicGroupByWorkspace.Type.INFO_CHANNEL,
            -> PublicChatDto(
            groupId = groupId,
            workspaceId = workspaceId,
            type = type.toDbType(),
            name = name,
            participantCount = participantCount,
            description = description,
            hasAdmin = adminCount > 0,
            image = image?.toRID(),
        )

        else -> null
    }
}

private fun PublicGroupByWorkspace.Type.toDbType(): PublicChatDto.Type = when (this) {
    PublicGroupByWorkspace.Type.GENERAL -> PublicChatDto.Type.GENERAL
    PublicGroupByWorkspace.Type.GROUP -> PublicChatDto.Type.GROUP
    PublicGroupByWorkspace.Type.RANDOM -> PublicChatDto.Type.RANDOM
    // INFO_CHANNEL is stored as CHANNEL; the else branch cannot be hit from toDb, which filters to
    // these four first.
    PublicGroupByWorkspace.Type.INFO_CHANNEL -> PublicChatDto.Type.CHANNEL
    else -> throw IllegalArgumentException("Unsupported public chat type")
}

private fun PublicChatDto.Type.toGroupType(): Group.Type = when (this) {
    PublicChatDto.Type.GENERAL -> Group.Type.GENERAL
    PublicChatDto.Type.GROUP -> Group.Type.ORDINARY
    PublicChatDto.Type.RANDOM -> Group.Type.RANDOM
    // CHANNEL is unreachable from toAvailableChatFromDb, which handles channels in its own branch.
    PublicChatDto.Type.CHANNEL -> throw IllegalArgumentException("Unsupported group type")
}

private fun Long.toNumberOfMembers(): Channel.NumberOfMembers {
    return Channel.NumberOfMembers.Value(this)
}
