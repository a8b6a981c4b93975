/*
 * Stores poll 3 on message 101 in group 40 in an in-memory EnvironmentDB. It checks that voting,
 * cancelling the vote and finishing the poll each send one request to a MockWebServer and update
 * the stored poll. The chat state, the message and the poll are saved in that order, each step
 * using the id the one before it returns.
 */
package com.selvevik.data.chat.messages

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.PollSpaceControllerApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PollVoteTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a vote sends the chosen options' ids and stores them, then cancel and finish reach server and store`() = runBlocking {
        // Three empty 200 answers, one each for vote, cancelVote and finishPoll, taken in that
        // order.
        repeat(3) { server.enqueue(MockResponse()) }
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // Saving the message yields its internal id, which both the poll row and the repository
        // calls refer to.
        val internalId = db.messageDao.saveMessages(listOf(message(chatStateId))).messages.single().internalId
        // Options have ids 7 and 9; the third has none.
        val options = listOf(PollDto.Option(7, "Yes", 0), PollDto.Option(9, "No", 0), PollDto.Option(null, "Maybe", 0))
        db.pollDao.save(
            PollDto(GlobalPollIdDto(3, 40), internalId, "Lunch?", true, false, 1, false, null, PollDto.Statistics(null, options, 0), null),
        )
        // The time provider is fixed at 0, so message times do not depend on the clock.
        val repository = PollMessageRepositoryImpl(
            Environment(Server.Default, UserId(5), WorkspaceId(2)), db.pollDao,
            MessagesDBSourceImpl(
                db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
                db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
            ),
            MessageUpdatedEventsDataSourceImpl(),
            retrofitFor(server).create(PollSpaceControllerApi::class.java),
        )
        val id = InternalMessageId(internalId)

        // The expected body holds only 9, the id at position 1. Position 2 is the option without
        // an id, and 5 lies past the three options. The ids 40, 101 and 3 come from the message's
        // and the poll's global ids.
        repository.sendVote(id, listOf(2, 1, 5))
        val vote = server.takeRequest()
        assertEquals("/api/v1/polls/vote", vote.path)
        assertEquals("""{"groupId":40,"messageId":101,"pollId":3,"options":[9]}""", vote.body.readUtf8())
        assertEquals(listOf(9L), db.pollDao.getPollByInternalMessageId(internalId)!!.myVotes)

        repository.cancelMyVote(id)
        assertEquals("/api/v1/polls/cancelVote", server.takeRequest().path)
        // After cancelling, the stored votes may be null or empty; either passes.
        assertTrue(db.pollDao.getPollByInternalMessageId(internalId)!!.myVotes.isNullOrEmpty())

        repository.finishPoll(id)
        val finish = server.takeRequest()
        assertEquals("/api/v1/polls/finishPoll", finish.path)
        // Bodies are compared as exact strings, so the field order, here messageId first, matters
        // as much as the values.
        assertEquals("""{"messageId":101,"groupId":40,"pollId":3}""", finish.body.readUtf8())
        assertTrue(db.pollDao.getPollByInternalMessageId(internalId)!!.isCompleted)
    }

    /**
     * A poll message in group 40 with global id 101 at position 1, already synced and not deleted.
     */
    private fun message(chatStateId: Long) = MessageDto(
        globalId = GlobalMessageIdDto(40, 101), chatStateId = chatStateId, senderId = 7, date = 1, position = 1,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.POLL, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = null, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )
}
