/*
 * Records deleted contacts per account and user, and removes or replaces those records by user.
 * replace and replaceAll clear a user's rows before inserting, so after a replace that user keeps
 * one record.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.app.dto.contact.DeletedContactDto

@Dao
abstract class DeletedContactDao {

    @Query(
        """
            SELECT * FROM ${DeletedContactDto.TABLE_NAME} 
            WHERE ${DeletedContactDto.COLUMN_ACCOUNT_ID} = :accountId AND ${DeletedContactDto.COLUMN_CONTACT_USER_ID} = :userId
        """
    )
    abstract suspend fun getByUserId(
        accountId: Long,
        userId: Long
    ): List<DeletedContactDto>

    @Query(
        """
            SELECT * FROM ${DeletedContactDto.TABLE_NAME} 
            WHERE ${DeletedContactDto.COLUMN_ACCOUNT_ID} = :accountId 
            AND ${DeletedContactDto.COLUMN_CONTACT_USER_ID} IN (:userIds)
        """
    )
    abstract suspend fun getByUserIds(
        accountId: Long,
        userIds: List<Long>
    ): List<DeletedContactDto>

    /**
     * Reads the phone column across every account, with no filter on accountId.
     */
    @Query("SELECT ${DeletedContactDto.COLUMN_CONTACT_PHONE} FROM ${DeletedContactDto.TABLE_NAME}")
    abstract suspend fun getPhones(): List<Long>

    @Query("DELETE FROM ${DeletedContactDto.TABLE_NAME} WHERE ${DeletedContactDto.COLUMN_ACCOUNT_ID} = :accountId AND ${DeletedContactDto.COLUMN_CONTACT_USER_ID} = :userId")
    abstract suspend fun removeByUserId(accountId: Long, userId: Long)

    @Query("DELETE FROM ${DeletedContactDto.TABLE_NAME} WHERE ${DeletedContactDto.COLUMN_ACCOUNT_ID} = :accountId AND ${DeletedContactDto.COLUMN_CONTACT_USER_ID} IN (:userIds)")
    abstract suspend fun removeByUserIds(accountId: Long, userIds: List<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(dto: DeletedContactDto)

    @Transaction
    open suspend fun replace(dto: DeletedContactDto) {
        // A dto without a user skips the removal, so only a primary-key clash in insert can
        // replace an older row.
        dto.userId?.let { removeByUserId(dto.accountId, it) }
        insert(dto)
    }

    /**
     * All replacements share one transaction, so two dtos for user 4 leave only the later one.
     */
    @Transaction
    open suspend fun replaceAll(dtos: List<DeletedContactDto>) = dtos.forEach {
        replace(it)
    }
}
