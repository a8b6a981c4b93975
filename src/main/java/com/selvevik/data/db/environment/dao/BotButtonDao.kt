/*
 * Keeps each message's bot_button rows matching a given list. Writes first delete all of a
 * message's rows and then insert the new ones, so buttons left out of the new list disappear. The
 * batch save runs every per-message replacement in one transaction. The update method reads the
 * current rows first and only rewrites them when they differ.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.message.BotButtonDto

@Dao
abstract class BotButtonDao {

    // Replaces all buttons of one message
    @Transaction
    protected open suspend fun save(internalMessageId: Long, buttons: List<BotButtonDto>) {
        delete(internalMessageId)
        insert(buttons)
    }

    @Transaction
    open suspend fun save(buttons: List<BotButtonDto>) {
        // Grouping by message lets one batch replace several messages separately; for example, two
        // buttons for message 5 and one for message 7 give two replacements. An empty batch
        // touches nothing.
        val buttonsMap = buttons.groupBy { it.internalMessageId }

        for ((messageId, list) in buttonsMap) {
            save(messageId, list)
        }
    }

    @Transaction
    open suspend fun update(internalMessageId: Long, buttons: List<BotButtonDto>): Boolean {
        val botButtons = getBotButtons(internalMessageId)
        // Compared as ordered lists, so the same buttons returned in another order count as a
        // change. An empty list for a message that has buttons deletes them all.
        if (botButtons == buttons) return false

        delete(internalMessageId)
        insert(buttons)

        return true
    }

    @Query("SELECT * FROM bot_button WHERE internal_message_id = :internalMessageId AND position_in_message = :positionInMessage")
    abstract suspend fun getBotButton(
        internalMessageId: Long,
        positionInMessage: Int
    ): BotButtonDto?

    @Query("SELECT * FROM bot_button WHERE internal_message_id = :internalMessageId")
    protected abstract suspend fun getBotButtons(internalMessageId: Long): List<BotButtonDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insert(buttons: List<BotButtonDto>)

    @Query("DELETE FROM bot_button WHERE internal_message_id = :internalMessageId")
    protected abstract suspend fun delete(internalMessageId: Long)

}
