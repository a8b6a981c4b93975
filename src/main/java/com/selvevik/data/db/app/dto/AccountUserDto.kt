/*
 * Room relation result joining a cross-reference row to its user and to any contact whose contact
 * user id equals that userId; contact stays null when none matches.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Embedded
import androidx.room.Relation
import com.selvevik.data.db.app.dto.contact.ContactDto

data class AccountUserDto(
    @Embedded
    val accountUserCrossRef: AccountUserCrossRefDto,
    @Relation(
        parentColumn = AccountUserCrossRefDto.COLUMN_USER_ID,
        entityColumn = UserDto.COLUMN_ID
    )
    val user: UserDto,
    @Relation(
        parentColumn = AccountUserCrossRefDto.COLUMN_USER_ID,
        entityColumn = ContactDto.COLUMN_CONTACT_USER_ID
    )
    val contact: ContactDto? = null
)
