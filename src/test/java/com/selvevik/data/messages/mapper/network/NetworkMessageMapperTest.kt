/*
 * Checks toDbMessage, which turns a server Message wrapped in a SavingLoadedMessageDto into a
 * MessageDto, with no database or network involved. Failures the mapper reports go to `errors`,
 * and a fixed clock gives the lifetime check a known server time. server() builds one baseline
 * message that each case varies in one field, and stored() maps it with chat state 3 and comments
 * chat state 4.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.messages.dto.LoadedMessageDto
import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageAutoDeletionDto
import com.selvevik.network.api.models.MessageComments
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageEntityBold
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkMessageMapperTest {

    private val errors = mutableListOf<Throwable>()
    private val handler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) {
            errors += throwable
        }
    }
    /**
     * 1_060_001 is one millisecond past the expiry of the auto-deleting message in the second
     * test.
     */
    private val clock = object : SyncedTimeProvider {
        override val currentTimeInMillis = 1_060_001L
    }

    private fun server(senderType: String = "DEFAULT", entities: List<MessageEntity>? = null) = Message(
        groupId = 40, id = 7, date = 1_000, senderId = 9, position = 1, deleted = false, clientRandomId = 55,
        message = "hello", entities = entities, comments = MessageComments(virtualGroupId = 41, amount = 3), senderType = senderType,
    )

    private fun Message.stored() =
        SavingLoadedMessageDto(chatStateId = 3, loadedMessage = LoadedMessageDto(this, loadingError = false), canBeOutdated = false)
            .toDbMessage(handler, commentsChatStateId = 4, syncedTimeProvider = clock)

    @Test
    fun `a server message is stored with its ids, content and comments, a formatting it cannot read is dropped`() {
        val stored = server(entities = listOf(MessageEntity(bold = MessageEntityBold(offset = 0, length = 5)), MessageEntity())).stored()

        assertEquals(GlobalMessageIdDto(40, 7), stored.globalId)
        // internalId is taken from the server's clientRandomId 55. chatStateId is the 3 passed in
        // stored().
        assertEquals(listOf(3L, 55L, 1L), listOf(stored.chatStateId, stored.internalId, stored.position))
        assertEquals(MessageDto.Status.SYNC to MessageDto.Type.TEXT, stored.status to stored.type)
        assertEquals("hello", stored.message)
        // Worked example: offset 0 and length 5 become start 0 and endInclusive 0 + 5 − 1 = 4.
        assertEquals(listOf(MessageFormattingDto(start = 0, endInclusive = 4, type = MessageFormattingDto.Type.BOLD)), stored.formatting)
        assertEquals(1, errors.size)
        // commentsChatId comes from comments.virtualGroupId 41, and commentsChatStateId from the
        // argument 4.
        assertEquals(listOf(41L, 4L), listOf(stored.commentsChatId, stored.commentsChatStateId))
        assertTrue(stored.isFirstMessageInChat)
        assertFalse(stored.senderChatItself || stored.loadingError || stored.skipped)
    }

    @Test
    fun `a message that fails to map is stored as a placeholder, one past its lifetime as skipped`() {
        // With sender type ROBOT, mapping fails. The row is still kept with its global id, marked
        // loadingError, with no text and type TEXT.
        val placeholder = server(senderType = "ROBOT").stored()
        assertTrue(placeholder.loadingError)
        assertNull(placeholder.message)
        assertEquals(GlobalMessageIdDto(40, 7), placeholder.globalId)
        assertEquals(MessageDto.Type.TEXT, placeholder.type)

        // Sent at 1_000_000 with a 60 s lifetime: gone once the server clock passes 1_060_000.
        val expired = server().copy(autoDeletion = MessageAutoDeletionDto(lifetime = 60, initTime = 1_000_000)).stored()
        // Worked example: initTime 1_000_000 plus 60 s × 1000 = 1_060_000, which is below the
        // clock's 1_060_001, so the message is stored as skipped.
        assertTrue(expired.skipped)
        assertEquals(60_000L, expired.lifetime?.countMilliseconds())
        // With a lifetime but no initTime, the message is not treated as expired.
        assertFalse(server().copy(autoDeletion = MessageAutoDeletionDto(lifetime = 60)).stored().skipped)
    }
}
