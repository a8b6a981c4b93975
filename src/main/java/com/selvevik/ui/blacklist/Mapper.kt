/*
 * Converts a domain User into a blocked-user row model, filling the title, subtitle and avatar
 * from shared user-display helpers. Only the subtitle needs the context.
 */
package com.selvevik.ui.blacklist

import android.content.Context

import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle

fun User.toUI(context: Context): DisplayableItem = BlockedUserUIModel(
    id = id,
    title = getUiUserName(),
    subtitle = uiDefaultSubtitle(context),
    avatar = uiAvatarImage(),
)
