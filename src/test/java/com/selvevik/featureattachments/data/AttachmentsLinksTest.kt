/*
 * Checks that the links paging source from RepositoryImpl fetches a chat's link previews from the
 * server, and that a later load still shows them after the server fails. Chat state, messages and
 * links live in an in-memory Room EnvironmentDB. A MockWebServer has two responses queued: a page
 * of two links, then a 500. A chat state for group 40 and messages 11 and 12 are saved before the
 * repository is built. links is called once per load, so the second load goes to the server again,
 * receives the 500, and must be served from what the first load stored.
 */
package com.selvevik.featureattachments.data

import android.app.Application
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.featureattachments.data.model.LinkDataModel
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The links tab loads a chat's links from the server and keeps them, so it shows them offline too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentsLinksTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * Ignores every exception it is given.
     */
    private val handler = object : ExceptionHandler { override fun handleException(throwable: Throwable) = Unit }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `links come from the server and are stored, and are read back when the server fails`() = runBlocking {
        // Finds or creates the chat-state row for group 40 and returns its id, which the messages
        // below reference.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        db.messageDao.saveMessages(listOf(message(chatStateId, 11), message(chatStateId, 12)))
        // The server lists link 12 before 11, and the page's cursor "c2" becomes the next key.
        server.enqueue(MockResponse().setBody("""{"content":[${link(12)},${link(11)}],"cursor":"c2"}"""))
        // The second request fails, so the offline page can only come from data kept by the first
        // load.
        server.enqueue(MockResponse().setResponseCode(500))
        val repository = RepositoryImpl(
            Environment(Server.Default, UserId(7), WorkspaceId(2)), unused(), db.chatStateDao, db.messageDao,
            TrackedChatsStateDtoCache(object : ChatsStateCacheConfig {
                // With replayExpirationMillis 0, the cache runs in the test's runBlocking scope.
                override val replayExpirationMillis = 0L
                override val scope = this@runBlocking
                override val exceptionHandler = handler
            }),
            db.fileDao, db.mediaDao, db.linkDao, unused(), unused(),
            retrofitFor(server).create(GroupSpaceControllerApi::class.java),
            handler, unused(), unused(),
        )
        // The query carries group 40, which appears as groupId in the request body.
        val links = repository.getLinks(AttachmentsQuery(40))

        // A refresh with no key and load size 20; the 20 reappears as limit in the request body.
        val online = links().load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page<*, *>
        val offline = links().load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page<*, *>

        // Only the first request, the successful one, is inspected.
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/getGroupUrlPreviews", request.path)
        assertEquals("""{"body":{"groupId":40},"limit":20}""", request.body.readUtf8())
        val urls = listOf("https://docs.example/12", "https://docs.example/11")
        assertEquals(urls, online.data.map { (it as LinkDataModel).url })
        assertEquals("c2", (online.nextKey as AttachmentsKey).cursor)
        // The offline page has the same URLs in the same order as the server's page.
        assertEquals(urls, offline.data.map { (it as LinkDataModel).url })
    }

    /**
     * createdAt equals the id, so link 12 is newer than link 11, matching the order the server
     * returns them in.
     */
    private fun link(id: Long) =
        """{"groupId":40,"messageId":$id,"previewId":0,"createdAt":$id,"preview":{"url":"https://docs.example/$id","title":"Doc $id"}}"""

    /**
     * Each message's text is its link's URL, and both date and position equal the message id.
     */
    private fun message(chatStateId: Long, id: Long) = MessageDto(
        globalId = GlobalMessageIdDto(40, id), chatStateId = chatStateId, senderId = 7, date = id, position = id,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "https://docs.example/$id", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null,
        commentsHasDraft = false, numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false,
        lifetime = null, autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )
}
