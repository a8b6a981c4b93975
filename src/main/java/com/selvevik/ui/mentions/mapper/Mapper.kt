/*
 * Converts a group member into the row model for the mention list, choosing a display name, an
 * optional alias and a small avatar from the member's user.
 */
package com.selvevik.ui.mentions.mapper

import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.getUiUserAlias
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.mentions.model.MemberMentionUiModel

fun GroupMember.toUI(): MemberMentionUiModel {
    return MemberMentionUiModel(
        userId = user.id.value,
        userName = user.getUiUserName(),
        userAlias = when (val userAll = user) {
            is BotUser -> null
            is NormalUser -> userAll.takeIf { it.usePhoneAsName }?.getUiUserAlias()
        },
        avatar = user.uiAvatarImage(12f.dp)
    )
}
