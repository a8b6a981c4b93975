/*
 * Replays an interleaving inside MessagesCacheImpl. A reader asks for an unsent message, and
 * before its result reaches it the cache receives the sent version of that message; the test
 * checks that the reader still ends with the sent version. The reader's coroutine runs on a
 * dispatcher that only queues its resumes, so the test decides exactly when each step runs. It
 * also holds the cache's threadContext busy so that the reader's request becomes a separate queued
 * step.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The messages cache: what a reader of stored messages waits for. */
class MessagesCacheTest {

    @Test
    fun `a chat's last message read just before it is sent follows the send`() = runBlocking {
        // Internal id 39 has no global id yet, so the reader below keeps waiting until the cached
        // copy gets one.
        val unsent = MessageDto(
            globalId = null, chatStateId = 3, senderId = 7, date = 1, position = 2, status = MessageDto.Status.READY_TO_SEND,
            type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED, message = "Paint on Friday",
            internalId = 39, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
            numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
            autoDeleteInitTimeInMillis = null, selectedBotButton = null,
        )
        // Seeds the cache with the unsent message through the first list of onMessagesSaved.
        val cache = MessagesCacheImpl().apply { onMessagesSaved(listOf(MessageWithAttachmentsDto(unsent)), emptyList()) }
        // The reader's thread takes its turns when the test lets it, as the program's main looper under Robolectric.
        val turns = LinkedBlockingQueue<Runnable>()
        // Executor(turns::put) queues every resume of the reader instead of running it, so nothing
        // happens until the test runs a turn.
        val waiting = GlobalScope.async(Executor(turns::put).asCoroutineDispatcher()) {
            cache.getMessages(listOf(39)).first { it.single().message.globalId != null }
        }
        // Fails the test with a message instead of letting it hang when no turn arrives within 5
        // seconds.
        fun turn() = turns.poll(5, TimeUnit.SECONDS) ?: error("the reader took no turn in 5 s")
        // The cache's thread is held while the reader asks for the message, so the read comes back as a turn of its own.
        val held = CountDownLatch(1)
        // Keeps threadContext busy until the latch opens, so the reader's request has to wait for
        // it.
        GlobalScope.launch(cache.threadContext) { held.await(5, TimeUnit.SECONDS) }
        // The first turn starts the reader's collection, which asks the cache for id 39.
        turn().run()
        held.countDown()
        // The message it read comes back to its thread; before that turn the message is sent: the server's id and position.
        val read = turn()
        // The sent copy has global id 103 in chat 40, position 3 and SYNC status.
        val sent = unsent.copy(globalId = GlobalMessageIdDto(40, 103), position = 3, status = MessageDto.Status.SYNC)
        cache.onMessagesSaved(emptyList(), listOf(MessageWithAttachmentsDto(sent)))
        read.run()
        // Runs the remaining turns until the reader completes. A 5-second gap ends the loop, so
        // the assertion below can fail instead of the test hanging.
        while (!waiting.isCompleted) (turns.poll(5, TimeUnit.SECONDS) ?: break).run()
        // Passes only when the reader completed and saw position 3. A reader that never completed
        // gives null.
        assertEquals(3L, waiting.takeIf { it.isCompleted }?.getCompleted()?.single()?.message?.position)
    }
}
