/*
 * Maps group and channel members into one shared model, then maps that model into a selectable
 * list item for the ownership-transfer screen.
 */
package com.selvevik.ui.transferownership

import android.content.Context
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.transferownership.model.MemberUIModel
import com.selvevik.ui.transferownership.model.UniversalMemberUIModel

fun GroupMember.toUniversal(): UniversalMemberUIModel {
    return UniversalMemberUIModel(
        user = user,
        isAdmin = when(role) {
            GroupMember.Role.USER -> false
            GroupMember.Role.ADMIN -> true
            // An owner cannot be mapped, because error() throws IllegalStateException, so callers
            // must leave the current owner out of the list first.
            GroupMember.Role.OWNER -> error("Unsupported role")
        }
    )
}

fun ChannelMember.toUniversal(): UniversalMemberUIModel {
    return UniversalMemberUIModel(
        user = user,
        isAdmin = when(role) {
            ChannelMember.Role.SUBSCRIBER -> false
            ChannelMember.Role.ADMIN -> true
            // The channel mapping follows the same rule: subscribers are not admins, admins are
            // admins, and an owner throws.
            ChannelMember.Role.OWNER -> error("Unsupported role")
        }
    )
}

fun UniversalMemberUIModel.toDisplayableItem(
    context: Context,
    selected: MemberUIModel?
): MemberUIModel {
    return MemberUIModel(
        id = user.id,
        title = user.getUiUserName(),
        subtitle = user.uiDefaultSubtitle(context),
        avatar = user.uiAvatarImage(),
        roleLabel = if (isAdmin) {
            // Only admins get a role label, and everyone else gets null.
            context.getString(R.string.mobile_role_admin)
        } else null,
        isSelected = user.id == selected?.id
    )
}
