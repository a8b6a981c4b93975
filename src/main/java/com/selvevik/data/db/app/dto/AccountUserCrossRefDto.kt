/*
 * Room join table linking an account to a user, with per-pair flags about blocking and about
 * prompting to add a contact. The composite key (accountId, userId) permits only one row per pair.
 * Both foreign keys cascade, so deleting or re-keying the account or user deletes or updates its
 * rows here.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The foreign keys are not deferred, so the parent account and user rows must already exist when a
 * row is inserted.
 */
@Entity(
    tableName = AccountUserCrossRefDto.TABLE_NAME,
    primaryKeys = [
        AccountUserCrossRefDto.COLUMN_ACCOUNT_ID,
        AccountUserCrossRefDto.COLUMN_USER_ID
    ],
    foreignKeys = [
        ForeignKey(
            entity = AccountDto::class,
            parentColumns = [AccountDto.COLUMN_ID],
            childColumns = [AccountUserCrossRefDto.COLUMN_ACCOUNT_ID],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            deferred = false
        ),
        ForeignKey(
            entity = UserDto::class,
            parentColumns = [UserDto.COLUMN_ID],
            childColumns = [AccountUserCrossRefDto.COLUMN_USER_ID],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            deferred = false
        )
    ],
    indices = [
        Index(value = [AccountUserCrossRefDto.COLUMN_ACCOUNT_ID]),
        Index(value = [AccountUserCrossRefDto.COLUMN_USER_ID])
    ]
)
data class AccountUserCrossRefDto(
    val accountId: Long,
    val userId: Long,
    val blocked: Boolean,
    val userBlockedMe: Boolean,
    val needToAskAboutAddingToContact: Boolean = true
) {
    companion object {
        const val TABLE_NAME: String = "accountUserCross"
        const val COLUMN_ACCOUNT_ID = "accountId"
        const val COLUMN_USER_ID = "userId"
    }
}
