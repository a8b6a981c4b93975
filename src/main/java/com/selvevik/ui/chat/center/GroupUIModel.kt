/*
 * Group center state, holding the group's id and its isChatIntroNotShowed flag.
 */
package com.selvevik.ui.chat.center

import com.selvevik.domain.common.entity.GroupId

internal data class GroupUIModel(
    val isChatIntroNotShowed: Boolean,
    val groupId: GroupId,
) : ChatCenterStateUIModel
