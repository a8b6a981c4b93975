/*
 * Holds one participant row for a list adapter, with its display text, avatar and role label
 * already resolved.
 */
package com.selvevik.ui.chat.participants.model

import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class ParticipantUIModel(
    val id: UserId,
    val title: String,
    val subtitle: String?,
    val avatar: AvatarImage,
    val role: ChannelMember.Role,
    val roleTitle: String
) : DisplayableItem {
    /**
     * Reports the user id as the item identity, so a row is identified by its user and not by its
     * display fields.
     */
    override val itemId: UserId
        get() = id
}
