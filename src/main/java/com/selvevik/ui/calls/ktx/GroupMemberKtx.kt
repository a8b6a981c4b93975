/*
 * Builds the avatar for a group call member. It uses the attached user's avatar when present,
 * otherwise a letters placeholder derived from the name. Placeholder colors are picked by the
 * name's hash, so equal names get equal colors.
 */
package com.selvevik.ui.calls.ktx

import com.selvevik.ui.calls.model.GroupCallMemberUIModel
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.ktx.defaultAvatarColors
import com.selvevik.ui.kit.ktx.defaultAvatarColorsSecond
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

import kotlin.math.abs

fun GroupCallMemberUIModel.uiAvatar(defaultLettersSize: Float = 24f): AvatarImage {
    return if (user != null) {
        user.uiAvatarImage(defaultLettersSize.dp)
    } else {
        // The start and end colors are indexed separately, each by the absolute hash modulo its
        // own list size.
        AvatarImage(
            placeholder = AvatarImage.Placeholder.LettersPlaceholder(
                defaultLetters = name.buildDefaultLetters(),
                defaultColorAttrStart = defaultAvatarColors[abs(name.hashCode()) % defaultAvatarColors.size],
                defaultColorAttrEnd = defaultAvatarColorsSecond[abs(name.hashCode()) % defaultAvatarColorsSecond.size],
                defaultLettersSize = defaultLettersSize.dp
            )
        )
    }
}


private fun String.buildDefaultLetters(): String {
    // The name is uppercased and trimmed, then split on runs of whitespace. For example, "anna
    // maria lee" gives "AM".
    val name = this.uppercase().trim().split("\\s+".toRegex())
    // A single word yields one letter. An empty name splits into one empty part, so both letters
    // are empty.
    val first = name.getOrNull(0)?.firstOrNull() ?: ""
    val second = name.getOrNull(1)?.firstOrNull() ?: ""
    return "$first$second"
}
