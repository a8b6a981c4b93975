package com.selvevik.data.db.app.dto

import androidx.room.Embedded
import androidx.room.Relation
import com.selvevik.data.db.app.dto.contact.ContactDto

/**
 * The cross-ref matches on the contact's user id alone, not its account. If several rows share it,
 * only one is filled. The cross-ref and the user are each null when the contact has no user id or
 * no row of theirs matches it.
 */
data class ContactUserDto(
    @Embedded val contact: ContactDto,
    @Relation(
        parentColumn = "contact_userId",
        entityColumn = "userId"
    ) val accountUserCross: AccountUserCrossRefDto? = null,
    @Relation(
        parentColumn = "contact_userId",
        entityColumn = "id"
    ) val user: UserDto? = null
)
