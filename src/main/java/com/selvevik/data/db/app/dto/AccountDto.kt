/*
 * Room entity holding one account per row in the account table; the id is a plain primary key
 * without auto-generation, so callers must supply it.
 */
package com.selvevik.data.db.app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvevik.common.RemoteRID

@Entity(tableName = AccountDto.TABLE_NAME)
data class AccountDto(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_ID)
    // Can not be null
    val id: Long,
    val phone: Long?,
    val email: String?,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val smallAvatar: RemoteRID?,
    val jobTitle: String?,
    val additionalEmails: List<String>? = null,
    val additionalPhones: List<Long>? = null,
    val hidePhone: Boolean,
    val typeOfUnreadMessages: AccountTypeOfUnreadMessagesDto,
    val tfaEnabled: Boolean,
    val messagesPreviewDisabled: Boolean,
    val showNonContactAsContact: Boolean,
    val sipNumber: String?,
    val external: Boolean?,
    val largeAvatar: RemoteRID?
) {
    companion object {
        const val TABLE_NAME: String = "account"
        /**
         * AccountUserCrossRefDto's foreign key names this column through the constant, so renaming
         * it also changes that table's schema.
         */
        const val COLUMN_ID = "accountId"
    }
}
