package com.selvevik.data.db.app.dto

import androidx.room.Embedded
import androidx.room.Relation
import com.selvevik.data.db.app.dto.contact.ContactDto

/**
 * The cross-ref matches on accountId alone. If several rows share it, only one is filled.
 * Otherwise it is null.
 */
data class ContactUserDto(
    @Embedded val contact: ContactDto,
    @Relation(
        parentColumn = "accountId",
        entityColumn = "accountId"
    ) val accountUserCross: AccountUserCrossRefDto? = null,
    @Relation(
        parentColumn = "userId",
        entityColumn = "id"
    ) val user: UserDto? = null
)
