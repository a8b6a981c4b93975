/*
 * Tests RecentlyRepositoryImpl with a Retrofit API on MockWebServer and an in-memory AppDB. Saving
 * a found user or group posts it to the server and stores a recent item locally. Remove and clear
 * report SUCCESS once the server answers, and the local rows change to match. With the server shut
 * down, clear reports CONNECTION_PROBLEM and the stored recents stay as they were. The recorded
 * requests show each endpoint and JSON body in call order.
 */
package com.selvevik.data.search

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.RecentlyFoundItemDto
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.search.picker.ChatInSearchPicker
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.search.entity.RecentlyActionResult
import kotlinx.coroutines.flow.first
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
import retrofit2.create

/** Opened search results are saved as recents on the server and here; removing and clearing go to the server first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchItemsTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val repository = RecentlyRepositoryImpl(
        retrofitFor(server).create(),
        db.getRecentlyItemDao(),
        ChatInSearchPicker(Environment(Server.Default, UserId(7), GlobalspaceId(1)), unused(), EnvironmentDBProvider(RuntimeEnvironment.getApplication())),
        unused(),
        rethrowingExceptionHandler(),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /**
     * Takes the first emission of the recents flow as a set of (type, id) pairs, so the order does
     * not matter.
     */
    private suspend fun stored() = db.getRecentlyItemDao().getRecentlyItems().first().map { it.relativeItemType to it.relativeItemId }.toSet()

    /**
     * Pairs the last path segment with the body, for example ("saveFoundUser",
     * "{\"id\":5,\"workspaceId\":2}").
     */
    private fun request() = server.takeRequest().let { it.path!!.substringAfterLast('/') to it.body.readUtf8() }

    @Test
    fun `recents are saved, removed and cleared on the server before here, and kept when offline`() = runBlocking {
        // Four "true" answers cover the two saves, the removal and the clear, in that order.
        repeat(4) { server.enqueue(MockResponse().setBody("true")) }
        // A UserId saved with its workspace becomes a USER item, and a GroupId saved with the
        // global space becomes a CHAT item.
        repository.save(UserId(5), WorkspaceId(2))
        repository.save(GroupId(40), GlobalspaceId(1))
        assertEquals(setOf(RecentlyFoundItemDto.Type.USER to 5L, RecentlyFoundItemDto.Type.CHAT to 40L), stored())

        // Removing P2PChatId(5) drops the USER 5 item, and the server request names it with type
        // USER.
        assertEquals(RecentlyActionResult.SUCCESS, repository.remove(P2PChatId(5), WorkspaceId(2)))
        assertEquals(setOf(RecentlyFoundItemDto.Type.CHAT to 40L), stored())
        assertEquals(RecentlyActionResult.SUCCESS, repository.clear())
        assertEquals(emptySet<Any>(), stored())
        // The clear request carries an empty body, so only the endpoint identifies it.
        assertEquals(
            listOf(
                "saveFoundUser" to """{"id":5,"workspaceId":2}""", "saveFoundGroup" to """{"id":40,"workspaceId":1}""",
                "deleteRecentlyFoundItem" to """{"foundItemId":5,"type":"USER"}""", "clearRecentlyFoundItems" to "",
            ),
            List(4) { request() },
        )

        // The earlier clear left nothing stored, so this save of group 41 is the only item left to
        // protect.
        server.enqueue(MockResponse().setBody("true"))
        repository.save(GroupId(41), GlobalspaceId(1))
        server.shutdown()
        // With the server gone, the request fails and the repository reports a connection problem
        // instead of throwing.
        assertEquals(RecentlyActionResult.CONNECTION_PROBLEM, repository.clear())
        // The failed clear leaves the local item in place.
        assertEquals(setOf(RecentlyFoundItemDto.Type.CHAT to 41L), stored())
    }
}
