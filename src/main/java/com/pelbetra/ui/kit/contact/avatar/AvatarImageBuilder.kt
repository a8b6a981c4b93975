/*
 * Builds an AvatarImage from an optional image id and a letters placeholder. The initials come
 * from the names, and the start and end colors come from the contact id.
 */
package com.pelbetra.ui.kit.contact.avatar

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.ui.kit.ktx.getColorAttrEnd
import com.selvevik.ui.kit.ktx.getColorAttrStart
import com.selvevik.ui.kit.user.avatar.AvatarImage

fun buildAvatarImage(
    contactId: ContactId,
    imageRID: RID?,
    userFirstName: String,
    userLastName: String?,
    defaultLettersSize: Float
): AvatarImage {
    return AvatarImage(
        imageRID,
        AvatarImage.Placeholder.LettersPlaceholder(
            buildDefaultLetters(
                userFirstName = userFirstName,
                userLastName = userLastName
            ),
            contactId.getColorAttrStart(),
            contactId.getColorAttrEnd(),
            defaultLettersSize
        )
    )
}

/**
 * Joins the first characters, so "Ann" and "Lee" give "AL"; an empty first name and null last name
 * give an empty string.
 */
private fun buildDefaultLetters(
    userFirstName: String,
    userLastName: String?
): String {
    return "${userFirstName.firstOrNull() ?: ""}${userLastName?.firstOrNull() ?: ""}"
}
