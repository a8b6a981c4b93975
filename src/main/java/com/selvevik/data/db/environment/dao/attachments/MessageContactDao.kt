/*
 * Gives Room access to contacts attached to messages: one lookup by internal message id, and saves
 * that overwrite any row with the same primary key.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto

@Dao
interface MessageContactDao {

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM message_contacts_table WHERE internalMessageId = :internalMessageId")
    suspend fun getMessageContactOnce(internalMessageId: Long): MessageContactDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(contact: MessageContactDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(contact: List<MessageContactDto>)
}
