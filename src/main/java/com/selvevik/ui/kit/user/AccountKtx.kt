/*
 * Builds display names and avatar images for an Account from its name parts and avatar.
 */
package com.selvevik.ui.kit.user

import com.selvevik.domain.account.entity.Account
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.buildAvatarImage

/**
 * trim() removes the trailing space left when lastName is null.
 */
val Account.uiUserName: String
    get() = "$firstName ${lastName ?: ""}".trim()

val Account.uiFullUserName: String
    get() {
        // A blank patronymic is dropped, avoiding a double space before lastName.
        val patronymic = if (patronymic.isNullOrBlank()) "" else "${patronymic} "
        return "$firstName $patronymic${lastName ?: ""}".trim()
    }

fun Account.uiAvatarImage(
    defaultLettersSize: Float = 14f.dp
): AvatarImage = buildAvatarImage(id, avatar?.smallImage, firstName, lastName, defaultLettersSize, false)

fun Account.uiAvatarLargeImage(
    defaultLettersSize: Float = 14f.dp
): AvatarImage = buildAvatarImage(id, avatar?.largeImage, firstName, lastName, defaultLettersSize, false)
