/*
 * Checks two parts of voice playback: the playlist built for a chat from a tapped voice message,
 * and the events of the playback queue. The first test saves three voice message rows into an
 * in-memory Room database. It wires EnvironmentVoiceDataSource to that database, a file-state
 * database and reflection proxies; the group API proxy records each request and answers with the
 * voices in its own order. The second test drives VoiceQueueHandlerSourceImpl through play, next
 * and stop, reading the current event after each call. Both databases are built for each test
 * instance and closed after every test.
 */
package com.selvevik.data.voice

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.source.FileStateDBSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.voice.dto.VoiceQueueEvent
import com.selvevik.data.voice.source.EnvironmentVoiceDataSource
import com.selvevik.data.voice.source.VoiceQueueHandlerSourceImpl
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.models.GroupVoice
import com.selvevik.network.api.models.GroupVoicesResponse
import com.selvevik.network.api.models.MessageMediaVoice
import com.selvevik.network.api.models.PageableRequestGroupMessageIdAwareRequest
import com.selvevik.network.api.models.ResourceRef
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VoicePlaylistTest {

    /**
     * Builds a java.lang.reflect.Proxy for interface T that routes every call to answer with the
     * method name and its arguments. A call with no arguments passes an empty array instead of
     * null. The default answer returns null for every method, so fake() with no lambda answers
     * nothing. The lambda is crossinline because it runs inside the proxy's invocation handler.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any? = { _, _ -> null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Under Robolectric the test body runs on the main thread, so Room has to be told to allow
     * queries there.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, EnvironmentDB::class.java).allowMainThreadQueries().build()
    private val filesDb = Room.inMemoryDatabaseBuilder(context, FilesDB::class.java).allowMainThreadQueries().build()
    /**
     * Passed both to the voice source and into the VoiceFileDto of the queue test.
     */
    private val environment = Environment(Server.Default, UserId(5), GlobalspaceId(1))

    @After
    fun close() {
        // JUnit makes a new instance for each test, so each test gets fresh databases and nothing
        // stored carries over.
        db.close()
        filesDb.close()
    }

    /**
     * A synced, undeleted VOICE row in group CHAT whose global id, date and position all equal id,
     * so the local order is 101, 102, 103.
     */
    private fun message(chatStateId: Long, id: Long) = MessageDto(
        globalId = GlobalMessageIdDto(CHAT, id), chatStateId = chatStateId, senderId = 7, date = id, position = id,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.VOICE, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = null, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )

    /**
     * The server's record for the same message id, with a 3_000 duration that the last assertion
     * expects to reach the playlist unchanged.
     */
    private fun voice(id: Long) = GroupVoice(
        CHAT, id, MessageMediaVoice("v$id.ogg", 3_000, ResourceRef("r$id", "https://files.example/v$id"), List(64) { it }, "audio/ogg", 100),
        createdAt = id,
    )

    @Test
    fun `voices queue in the server's page order from the tapped message on`() = runBlocking {
        // Creates the chat state row for CHAT; its id ties the saved messages and the tapped
        // message to this chat.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(CHAT, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // saveMessages hands back the stored rows with their assigned internal ids, mapped here by
        // server id so the assertions can name messages as 101 to 103.
        val internalIds = db.messageDao.saveMessages((101L..103L).map { message(chatStateId, it) }).messages
            .associate { it.globalId!!.messageInChatId to it.internalId }
        // Collects every request the group API proxy receives, so the assertions can check that
        // there was exactly one and what it asked for.
        val requests = mutableListOf<PageableRequestGroupMessageIdAwareRequest>()
        // The first proxied dependency answers every call with this message 102, carrying its
        // stored internal id.
        val tapped = UnsupportedMessage.Unknown(InternalMessageId(internalIds.getValue(102)), GlobalMessageId(CHAT, 102), ChatStateId(chatStateId), 102, 102)
        val source = EnvironmentVoiceDataSource(
            environment, rethrowingExceptionHandler(),
            fake { _, _ -> listOf(tapped) }, fake(), db.voiceDao, db.messageDao,
            fake<GroupSpaceControllerApi> { _, args ->
                requests += args[0] as PageableRequestGroupMessageIdAwareRequest
                // Deliberately not in local order (102, 103, 101) so the assertion below proves
                // the playlist keeps the server's page order rather than sorting by date or
                // position.
                GroupVoicesResponse(listOf(voice(102), voice(103), voice(101)), 3, 3)
            },
            fake(), db.chatStateDao, FileStateDBSourceImpl(filesDb, filesDb.getFilesStateDao(), FileStateCacheImpl()),
        )

        val playlist = source.loadVoiceMessages(InternalMessageId(internalIds.getValue(102)), ChatStateId(chatStateId))

        // Expected: the internal ids of 102, 103 and 101, in that order.
        assertEquals(listOf(102L, 103L, 101L).map { internalIds.getValue(it) }, playlist.map { it.messageId.value })
        // single() also fails if the API was called more than once; the page must start at the
        // tapped message 102.
        assertEquals(102L, requests.single().body.startMessageId)
        assertEquals(CHAT, requests.single().body.groupId)
        assertEquals(3_000L, playlist.first().duration)
    }

    @Test
    fun `next follows the voice last played and stop clears it`() = runBlocking {
        // A new queue reports Idle, and next with nothing played leaves it Idle.
        val queue = VoiceQueueHandlerSourceImpl()
        assertEquals(VoiceQueueEvent.Idle, queue.queueEvents.first())
        queue.next()
        assertEquals(VoiceQueueEvent.Idle, queue.queueEvents.first())

        // A played file with file state 4, message 9, chat state 2 and duration 3_000.
        val played = com.selvevik.data.voice.dto.VoiceFileDto(
            com.selvevik.domain.common.entity.FileStateId(4), environment, InternalMessageId(9), ChatStateId(2), 3_000,
        )
        // The second argument is carried unchanged into the Play event; first() reads the latest
        // event, so queueEvents must replay its current value.
        queue.play(played, 500)
        assertEquals(VoiceQueueEvent.Play(played, 500), queue.queueEvents.first())
        // After a play, next emits Next for the file last played.
        queue.next()
        assertEquals(VoiceQueueEvent.Next(played), queue.queueEvents.first())
        // stop forgets the played file, so the following next falls back to Idle.
        queue.stop()
        queue.next()
        assertEquals(VoiceQueueEvent.Idle, queue.queueEvents.first())
    }

    private companion object {
        /**
         * The group id shared by the stored rows, the server voices and the request assertion.
         */
        const val CHAT = 40L
    }
}
