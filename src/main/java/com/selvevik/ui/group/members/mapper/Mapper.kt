/*
 * Turns a domain group member into the list item model. The avatar, name and subtitle come from
 * the member's user, and the role becomes a string resource id.
 */
package com.selvevik.ui.group.members.mapper

import android.content.Context
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.group.members.R
import com.selvevik.ui.group.members.model.GroupMemberUIModel
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle
import com.selvevik.ui.kit.user.uiUserName

fun GroupMember.toUI(context: Context): DisplayableItem {
    return GroupMemberUIModel(
        userId = user.id,
        avatar = user.uiAvatarImage(),
        title = user.uiUserName,
        subtitle = user.uiDefaultSubtitle(context),
        role = when (role) {
            // Plain users get an empty string resource, so their row shows no role text.
            GroupMember.Role.USER -> R.string.empty_string
            GroupMember.Role.ADMIN -> R.string.mobile_role_admin
            GroupMember.Role.OWNER -> R.string.mobile_role_owner
        }
    )
}
