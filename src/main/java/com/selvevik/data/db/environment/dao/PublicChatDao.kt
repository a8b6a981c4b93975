package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.chat.PublicChatDto

@Dao
abstract class PublicChatDao {
    @Query("SELECT * FROM public_chats")
    abstract suspend fun getAll(): List<PublicChatDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(chats: List<PublicChatDto>)

    @Query("DELETE FROM public_chats")
    abstract suspend fun deleteAll()

    /**
     * Clearing and refilling in one transaction makes the table mirror exactly the given list. An
     * empty list leaves the table empty.
     */
    @Transaction
    open suspend fun sync(chats: List<PublicChatDto>) {
        deleteAll()
        insert(chats)
    }
}
