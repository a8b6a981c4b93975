/*
 * Converts a domain User into the UserUIModel the user rows display. It copies the id, takes the
 * name, default subtitle and 16dp avatar from the ui kit helpers, and passes isSelected through
 * from the caller.
 */
package com.selvevik.ui.chat.add.users.mapper

import android.content.Context
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.add.users.model.UserUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.uiDefaultSubtitle
import com.selvevik.ui.kit.user.uiUserName

fun User.toUI(context: Context, isSelected: Boolean): UserUIModel {
    // Avatar
    val avatar = this@toUI.uiAvatarImage(16f.dp)

    // Title
    val title = this.uiUserName

    // Subtitle
    val subtitle = this.uiDefaultSubtitle(context)

    return UserUIModel(
        id = this.id,
        avatar = avatar,
        title = title,
        subtitle = subtitle,
        isSelected = isSelected,
    )
}
