/*
 * Converts domain workspace members into row models for the members list, using the given Context
 * to resolve display strings. The list overload maps each member through the single-item version
 * and keeps the input order.
 */
package com.selvevik.ui.workspace.members.mapper

import android.content.Context
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.ui.kit.user.getUiFullUserName
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle
import com.selvevik.ui.workspace.members.R
import com.selvevik.ui.workspace.members.model.WorkspaceMemberUIModel

fun List<WorkspaceMember>.toUI(context: Context): List<WorkspaceMemberUIModel> {
    return map { it.toUI(context) }
}

fun WorkspaceMember.toUI(context: Context): WorkspaceMemberUIModel {
    return WorkspaceMemberUIModel(
        userId = user.id,
        shortName = user.getUiUserName(),
        fullName = user.getUiFullUserName(),
        jobTitle = user.uiDefaultSubtitle(context),
        avatarImage = user.uiAvatarImage(),
        role = when (role) {
            // Only admins and owners get a role label; plain users map to null, so their row's
            // role text ends up empty.
            WorkspaceMember.Role.ADMIN -> context.getString(R.string.mobile_role_admin)
            WorkspaceMember.Role.OWNER -> context.getString(R.string.mobile_role_owner)
            WorkspaceMember.Role.USER -> null
        }
    )
}
