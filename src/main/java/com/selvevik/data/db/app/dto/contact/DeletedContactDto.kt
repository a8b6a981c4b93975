/*
 * Keeps contact rows in a separate Room table, deleted_contact, with the same fields and types as
 * ContactDto. Because the tables are distinct, a row here and a row in contact can share an id
 * without conflict, and copying between them is a field-by-field mapping.
 */
package com.selvevik.data.db.app.dto.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvevik.common.RemoteRID

/**
 * Unlike ContactDto, this entity declares no index on its user id column, so lookups by user here
 * read the whole table.
 */
@Entity(tableName = DeletedContactDto.TABLE_NAME)
data class DeletedContactDto(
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
     * Every column carries the deleted_ prefix, so no name matches a contact_ column and both
     * entities can be read together in one query.
     */
    companion object {
        const val TABLE_NAME = "deleted_contact"
        /**
         * This id is the primary key, so inserting a second row with the same id conflicts with
         * the first.
         */
        const val COLUMN_CONTACT_ID = "deleted_id"
        const val COLUMN_ACCOUNT_ID = "deleted_accountId"
        const val COLUMN_CONTACT_USER_ID = "deleted_userId"
        const val COLUMN_CONTACT_OWNER_USER_ID = "deleted_ownerUserId"
        const val COLUMN_CONTACT_NAME = "deleted_firstName"
        const val COLUMN_CONTACT_LAST_NAME = "deleted_lastName"
        const val COLUMN_CONTACT_PATRONYMIC = "deleted_patronymic"
        const val COLUMN_CONTACT_TYPE = "deleted_type"
        const val COLUMN_CONTACT_AVATAR = "deleted_avatar"
        const val COLUMN_CONTACT_PHONE = "deleted_phone"
    }
}
