/*
 * Exercises the environment Room database in memory under Robolectric. Each test first gets a chat
 * state id from ChatStateDao, then saves messages through messageDao and reads them back through
 * the internal DAOs, through MessagesDBSourceImpl with its cache, or through
 * ChatStateDBSourceImpl. Every test instance builds one database, one MessagesCacheImpl and one
 * source over both, so they all see the same rows and cache entries. The helpers give each chat
 * the same history: positions 1 to 4 with global ids 101 to 104 in chat CHAT_ID.
 */
package com.selvevik.data.db.environment

import android.app.Application
import androidx.room.Room
import com.selvevik.common.Duration
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnvironmentDBTest {

    /**
     * allowMainThreadQueries lets every DAO call run directly inside runBlocking on the test
     * thread. Each test instance gets a fresh in-memory database, so no test sees rows left by
     * another.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java)
        .allowMainThreadQueries()
        .build()
    /**
     * The source's clock is frozen at this value. A message whose one-second lifetime started at 0
     * ms has long run out by 1_000_000 ms, and the expiry test depends on that.
     */
    private val now = 1_000_000L
    /**
     * The same cache instance is given to the message source and to ChatStateDBSourceImpl in a
     * later test, so the test can inspect what they put into it.
     */
    private val cache = MessagesCacheImpl()
    private val source = MessagesDBSourceImpl(
        db, db.internalMessageDao, cache, db.mediaDao, db.reactionDao, db.internalPollDao,
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = now },
    )

    /**
     * JUnit calls this after every test, which closes that test's in-memory database.
     */
    @After
    fun close() = db.close()

    /**
     * Builds a synced text message whose date equals its position. A null globalId gives a message
     * the server has not numbered. When a lifetime is passed, autoDeleteInitTimeInMillis is set to
     * 0, so the countdown started at time 0, well before now.
     */
    private fun message(chatStateId: Long, position: Long, globalId: Long?, lifetime: Duration? = null) = MessageDto(
        globalId = globalId?.let { GlobalMessageIdDto(CHAT_ID, it) },
        chatStateId = chatStateId, senderId = 7, date = position, position = position,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "text $position", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null,
        commentsHasDraft = false, numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false,
        skipped = false, lifetime = lifetime, autoDeleteInitTimeInMillis = lifetime?.let { 0L }, selectedBotButton = null,
    )

    /**
     * Saves positions 1..4 with global ids 101..104 and returns the stored messages in that order.
     * The tests rely on this order: saved[2] is position 3, global id 103.
     */
    private fun saveHistory(chatStateId: Long) = runBlocking {
        db.messageDao.saveMessages((1L..4L).map { message(chatStateId, it, 100 + it) }).messages
    }

    @Test
    fun `history is read by position range and by global id, and a resaved message keeps its row`() = runBlocking {
        // Returns the id of the chat state for CHAT_ID, creating the row on the first call.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        val saved = saveHistory(chatStateId)
        val dao = db.internalMessageDao

        // The range is inclusive at both ends, so both 2 and 3 come back.
        val range = dao.getNotSkippedMessagesByPositionsRange(chatStateId, 2, 3)
        assertEquals(listOf(2L, 3L), range.map { it.message.position }.sorted())
        assertEquals(saved[2].internalId, dao.getInternalId(CHAT_ID, 103))
        // A global id that is not stored gives null rather than an error.
        assertNull(dao.getInternalId(CHAT_ID, 999))

        // Saving global id 103 again with new text updates the existing row. The internal id stays
        // the same and the result reports that the content changed.
        val resaved = db.messageDao.saveMessages(listOf(message(chatStateId, 3, 103).copy(message = "edited")))
        assertEquals(saved[2].internalId, resaved.messages.single().internalId)
        assertTrue(resaved.messageContentUpdated)
        // The positions newer than 1, limited to 10, are 2, 3 and 4, which shows the resave added
        // no row.
        assertEquals(listOf(2L, 3L, 4L), dao.getNotSkippedPositionsNewerByLimits(chatStateId, 1, 10))
    }

    @Test
    fun `a message is read with its attachments`() = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // first() is position 1 with global id 101, and the file record below points to that
        // message by both ids.
        val internalId = saveHistory(chatStateId).first().internalId
        db.fileDao.insertFilesBaseOnInternalMessageId(listOf(
            FileDto(GlobalMessageIdDto(CHAT_ID, 101), chatStateId, internalId, "a.pdf", 10, 0, "application/pdf", 5),
        ))
        db.reactionDao.insert(ReactionDto(internalId, "+1", 7))

        // The message is read with its files and reactions joined. Attachment kinds that have no
        // rows come back as an empty list or a null poll.
        val withAttachments = db.internalMessageDao.getMessageWithAttachmentsOnce(internalId)
        assertEquals(listOf("a.pdf"), withAttachments.files.map { it.name })
        assertEquals(listOf("+1"), withAttachments.reactions.map { it.symbol })
        assertTrue(withAttachments.media.isEmpty() && withAttachments.poll == null)
    }

    @Test
    fun `the source serves a range from the cache and skips expired messages`() = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        saveHistory(chatStateId)
        // Position 5 gets a one-second lifetime counted from time 0, so with the clock at
        // 1_000_000 ms it has already expired when it is read.
        db.messageDao.saveMessages(listOf(message(chatStateId, 5, 105, Duration(Duration.Unit.SECONDS, 1))))

        // Read through the source: positions 1..4 are returned, while position 5 is reported as
        // skipped and is also written to skippedMessagePositionDao.
        val range = source.getMessagesByPositionsRange(chatStateId, 1L..5L)
        assertEquals(listOf(1L, 2L, 3L, 4L), range.messages.map { it.message.position })
        assertEquals(setOf(5L), range.skippedPositions)
        // False here means the cache now holds the whole range 1..5, skipped position included.
        assertFalse(cache.hasNotPositions(chatStateId, 1L..5L))
        assertEquals(listOf(5L), db.skippedMessagePositionDao.getSkippedPositionsByRange(chatStateId, 1, 5))
    }

    @Test
    fun `a chat state is found again, placeholders are taken over and only list chats are tracked`() = runBlocking {
        val dao = db.chatStateDao
        assertTrue(dao.getTrackedChats().first().isEmpty())

        // A loading-error placeholder for CHAT_ID is created first. The group call then reuses
        // that row under the same id and changes its type to GROUP.
        val errorId = dao.getOrCreateLoadingErrorChatStateId(CHAT_ID, false)
        val groupId = dao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.ADMIN, true, 5, null)
        assertEquals(errorId, groupId)
        assertEquals(ChatStateDto.Type.GROUP, dao.getChatStateOnce(groupId).type)

        // A P2P state is found by its opponent. A later call that supplies chat id 77 fills that
        // id into the same row.
        val p2p = dao.getOrCreateP2PState(opponentId = 9, chatId = null)
        assertEquals(p2p.internalId, dao.getOrCreateP2PState(opponentId = 9, chatId = 77).internalId)
        assertEquals(77L, dao.getChatId(p2p.internalId))
        // The comments state is created only to show that it does not appear among the tracked
        // chats.
        dao.getOrCreateCommentsStateId(55, null)

        // Only the group and P2P states are tracked. Both lists are sorted because the order of
        // tracked chats is not fixed.
        assertEquals(listOf(groupId, p2p.internalId).sorted(), dao.getTrackedChats().first().map { it.internalId }.sorted())
        assertEquals(groupId, dao.getChatStateIdByChatId(CHAT_ID))

        // update rewrites the row with its id in place, and writes nothing for an id not stored.
        dao.update(dao.getChatStateOnce(groupId).copy(hidden = true))
        assertTrue(dao.getChatStateOnce(groupId).hidden)
        dao.update(dao.getChatStateOnce(groupId).copy(internalId = 999))
        assertTrue(dao.getChatStatesOnce(listOf(999L)).isEmpty())
    }

    @Test
    fun `leaving a chat and editing a draft reach the chat state and its messages`() = runBlocking {
        // Built over the same database, DAOs and cache as the message source.
        val chatStates = ChatStateDBSourceImpl(db, db.chatStateDao, cache, db.internalMessageDao)
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        val commentsId = db.chatStateDao.getOrCreateCommentsStateId(55, null)
        val commented = saveHistory(chatStateId).first()
        // Links the first message to comments chat 55 and its state, so the draft changes below
        // can reach that message.
        db.internalMessageDao.updateMessageCommentsChatId(commented.internalId, 55, commentsId)

        // Leaving CHAT_ID marks as possibly outdated both its chat state and the messages stored
        // under it.
        chatStates.markNotJoined(CHAT_ID)
        assertTrue(db.chatStateDao.getChatStateOnce(chatStateId).messagesCanBeOutdated)
        assertTrue(db.internalMessageDao.getMessageOnce(commented.internalId).canBeOutdated)

        val formatting = listOf(MessageFormattingDto(0, 1, MessageFormattingDto.Type.BOLD))
        // Saving a draft in the comments chat also sets commentsHasDraft on the message those
        // comments belong to.
        chatStates.updateDraft(commentsId, formatting, "draft")
        assertEquals(formatting, db.chatStateDao.getChatStateOnce(commentsId).draft?.formatting)
        assertTrue(db.internalMessageDao.getMessageOnce(commented.internalId).commentsHasDraft)
        chatStates.deleteDraft(commentsId)
        assertNull(db.chatStateDao.getChatStateOnce(commentsId).draft)
    }

    @Test
    fun `unread state and weights are kept per chat state and position`() = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT_ID, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // These two updates are keyed by chat id, while updateTypingState takes the chat state id.
        // The typing ids go in as Ints and come back as Longs.
        db.chatStateDao.updateUnreadState(CHAT_ID, true)
        db.chatStateDao.updateMessageLifetime(CHAT_ID, Duration(Duration.Unit.MINUTES, 5))
        db.chatStateDao.updateTypingState(chatStateId, true, listOf(3, 4))
        val state = db.chatStateDao.getChatStateOnce(chatStateId)
        assertTrue(state.unreadChat)
        assertEquals(Duration(Duration.Unit.MINUTES, 5), state.messageLifetime)
        assertEquals(listOf(3L, 4L), state.typingUserIds)

        val weights = db.messageWeightInUnreadDao
        weights.save(MessageWeightInUnreadDto(chatStateId, 1, 1))
        // A second weight for the same chat state and position throws instead of replacing the
        // first, so the stored weight stays 1.
        assertTrue(runCatching { weights.save(MessageWeightInUnreadDto(chatStateId, 1, 0)) }.isFailure)
        assertEquals(1, weights.getMessageWeightByPosition(chatStateId, 1)?.weightInUnread)
        // Takes only a chat state id and removes every weight under it.
        weights.delete(chatStateId)
        assertNull(weights.getMessageWeightByPosition(chatStateId, 1))
    }

    private companion object {
        /**
         * The chat id used for every chat state and global message id in these tests.
         */
        const val CHAT_ID = 42L
    }
}
