/*
 * Defines the Room table of contacts, with one row per contact id. Each row holds names, phone,
 * avatar and an establish state, next to the account, the owning user and an optional linked user
 * id. DeletedContactDto repeats these fields under its own table and column names.
 */
package com.selvevik.data.db.app.dto.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.selvevik.common.RemoteRID

/**
 * The index covers contact_userId, so lookups of contacts by their linked user need not scan the
 * table, and rows whose userId is null are indexed as well.
 */
@Entity(
    tableName = ContactDto.TABLE_NAME,
    indices = [Index(value = [ContactDto.COLUMN_CONTACT_USER_ID])]
)
/**
 * Room builds the schema from these constructor fields, so renaming a column constant changes the
 * stored schema rather than just the Kotlin name.
 */
data class ContactDto(
    @PrimaryKey
    @ColumnInfo(COLUMN_CONTACT_ID)
    val id: Long,
    @ColumnInfo(COLUMN_ACCOUNT_ID)
    val accountId: Long,
    @ColumnInfo(COLUMN_CONTACT_USER_ID)
    val userId: Long?,
    @ColumnInfo(COLUMN_CONTACT_OWNER_USER_ID)
    val ownerUserId: Long,
    @ColumnInfo(COLUMN_CONTACT_NAME)
    val firstName: String,
    @ColumnInfo(COLUMN_CONTACT_LAST_NAME)
    val lastName: String?,
    @ColumnInfo(COLUMN_CONTACT_PATRONYMIC)
    val patronymic: String?,
    @ColumnInfo(COLUMN_CONTACT_TYPE)
    val type: ContactEstablishType,
    @ColumnInfo(COLUMN_CONTACT_AVATAR)
    val avatar: RemoteRID?,
    @ColumnInfo(COLUMN_CONTACT_PHONE)
    val phone: Long?
) {
    /**
     * Column names are referenced both in the annotations above and as constants, so queries
     * elsewhere can use them without repeating literal strings.
     */
    companion object {
        const val TABLE_NAME = "contact"
        /**
         * The contact_ prefix keeps every column name distinct from the deleted_ columns of
         * DeletedContactDto, so both can appear in one result set without clashing.
         */
        const val COLUMN_CONTACT_ID = "contact_id"
        const val COLUMN_ACCOUNT_ID = "contact_accountId"
        const val COLUMN_CONTACT_USER_ID = "contact_userId"
        const val COLUMN_CONTACT_OWNER_USER_ID = "contact_ownerUserId"
        const val COLUMN_CONTACT_NAME = "contact_firstName"
        const val COLUMN_CONTACT_LAST_NAME = "contact_lastName"
        const val COLUMN_CONTACT_PATRONYMIC = "contact_patronymic"
        const val COLUMN_CONTACT_TYPE = "contact_type"
        const val COLUMN_CONTACT_AVATAR = "contact_avatar"
        const val COLUMN_CONTACT_PHONE = "contact_phone"
    }
}
