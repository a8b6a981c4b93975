/*
 * Converts a network short group response into the domain result for an invited chat, using the
 * response's type to pick a group or channel identifier and returning a failure for any other
 * type.
 */
package com.selvevik.data.chat.invite.mapper

import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.network.api.models.ShortGroupResponse
import com.selvevik.network.encryption.mapper.toRID

fun ShortGroupResponse.toResult(spaceId: SpaceId): GetInvitedChatResult {
    // The raw type value is matched against each enum value; an unmatched value gives null and
    // falls to the else branch, which returns early.
    val id = when (ShortGroupResponse.Type.values().find { it.value == type }) {
        ShortGroupResponse.Type.GENERAL,
        ShortGroupResponse.Type.GROUP,
        ShortGroupResponse.Type.RANDOM -> GroupId(this.id)
        ShortGroupResponse.Type.INFO_CHANNEL -> ChannelId(this.id)
        else -> return GetInvitedChatResult.Failure.UNSUPPORTED_CHAT_TYPE
    }
    // A null image stays null rather than being mapped.
    return GetInvitedChatResult.InvitationChat(
        chatId = id,
        name = name,
        image = image?.toRID(),
        numberOfMembers = participantCount,
        asMember = alreadyJoined,
        spaceId = spaceId,
    )
}
