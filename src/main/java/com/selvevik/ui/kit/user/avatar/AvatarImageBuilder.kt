package com.selvevik.ui.kit.user.avatar

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.ktx.colorAttrEnd
import com.selvevik.ui.kit.ktx.colorAttrStart
import java.util.Locale

/**
 * Initials on the user's colours, which come from the id, so a renamed user keeps them. A
 * non-contact gets the generic silhouette instead of initials.
 */
fun buildAvatarImage(
    userId: UserId,
    imageRID: RID?,
    firstName: String,
    lastName: String?,
    defaultLettersSize: Float,
    isNonContact: Boolean,
): AvatarImage = AvatarImage(
    imageRID = imageRID,
    placeholder = if (isNonContact) {
        AvatarImage.Placeholder.DefaultPlaceholder
    } else {
        AvatarImage.Placeholder.LettersPlaceholder(
            defaultLetters = buildDefaultLetters(firstName, lastName),
            defaultColorAttrStart = userId.colorAttrStart,
            defaultColorAttrEnd = userId.colorAttrEnd,
            defaultLettersSize = defaultLettersSize,
        )
    },
)

/**
 * The first letters of the first and last names: "ann", "Lee" gives "AL"; a missing last name
 * gives one letter.
 */
internal fun buildDefaultLetters(firstName: String, lastName: String?): String =
    "${firstName.trim().firstOrNull() ?: ""}${lastName?.trim()?.firstOrNull() ?: ""}".uppercase(Locale.ROOT)
