/*
 * Converts a channel member into the row model for the participants list. It copies the user's id
 * and display fields, and turns the member's role into a localized label.
 */
package com.selvevik.ui.chat.participants.mapper

import android.content.Context
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.ui.chat.participants.R
import com.selvevik.ui.chat.participants.model.ParticipantUIModel
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle

fun ChannelMember.toUI(context: Context) = ParticipantUIModel(
    id = user.id,
    title = user.uiUserName,
    subtitle = user.uiDefaultSubtitle(context),
    avatar = user.uiAvatarImage(),
    role = role,
    roleTitle = when(role) {
        ChannelMember.Role.OWNER -> context.getString(R.string.mobile_role_owner)
        ChannelMember.Role.ADMIN -> context.getString(R.string.mobile_role_admin)
        // Subscribers get an empty string rather than null, because roleTitle is a non-null
        // String.
        ChannelMember.Role.SUBSCRIBER -> ""
    }
)
