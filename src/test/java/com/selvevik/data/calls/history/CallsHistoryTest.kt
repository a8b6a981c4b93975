/*
 * Exercises the calls history repository for user 7 in workspace 2 against an in-memory AppDB and
 * a MockWebServer. Each step enqueues one response, calls the repository and takes the request it
 * sent. That way the path and body can be checked one call at a time.
 */
package com.selvevik.data.calls.history

import android.app.Application
import androidx.room.Room
import com.selvevik.common.Duration
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.common.StateCacheConfig
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.PastCallDto
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.user.source.UserUpdatedEventsDataSourceImpl
import com.selvevik.domain.common.entity.PastCallId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

/** The missed-calls badge comes from the server once, seen calls are reported, a deleted call leaves server and list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallsHistoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    /**
     * No dispatcher is set, so requests are answered from the enqueued responses in order and kept
     * for takeRequest.
     */
    private val server = MockWebServer().apply { start() }
    private val repository = CallsHistoryRepositoryImpl(
        Environment(Server.Default, UserId(7), WorkspaceId(2)), unused(),
        UserUpdatedEventsDataSourceImpl(db, object : StateCacheConfig {
            override val replayExpirationMillis = 0L
            // Unconfined runs cache work in the caller's thread, without a pool.
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override val exceptionHandler = unused<ExceptionHandler>()
        }),
        unused(), db.getPastCallDao(),
        retrofitFor(server).create(),
        rethrowingExceptionHandler(),
        CallsHistoryLoadingStateStore(db, TestNetworkStack.preferences("calls")), NetworkStateHelper(RuntimeEnvironment.getApplication()),
        CallsHistoryEventSourceImpl(), db.getPastCallsStateDao(),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `missed calls are counted, seen and deleted on the server`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"count":3,"startedAtId":100}"""))
        // The badge count is the count field of the answer, 3; startedAtId 100 does not show in
        // the result.
        assertEquals(3L, repository.getNumberOfMissedUnreadCalls().first())
        assertEquals("/api/v1/call_history/getMissedCalls", server.takeRequest().path)

        server.enqueue(MockResponse())
        // Seen 120 then 110: only 120 is sent and stored as lastSyncedSeenId. The lower id after
        // it sends nothing, as the request count of 3 at the end also shows.
        repository.updateLastSeenPastCall(PastCallId(120))
        repository.updateLastSeenPastCall(PastCallId(110))
        server.takeRequest().let { assertEquals("/api/v1/call_history/markSeen" to """{"seenEntryId":120}""", it.path to it.body.readUtf8()) }
        assertEquals(120L, db.getPastCallsStateDao().getPastCallsStateOnce(7)!!.lastSyncedSeenId)

        // Two past calls, 110 and 120, give the delete something to remove from the local list.
        db.getPastCallDao().insert(listOf(110L, 120L).map { PastCallDto(it, 5, 5, 0, Duration(Duration.Unit.SECONDS, 4), PastCallDto.EndStatus.REJECTED) })
        server.enqueue(MockResponse())
        repository.deleteCallFromHistory(PastCallId(110))
        server.takeRequest().let { assertEquals("/api/v1/call_history/deleteCall" to """{"entryId":110}""", it.path to it.body.readUtf8()) }
        // Deleting 110 leaves only 120 in the stored history.
        assertEquals(listOf(120L), db.getPastCallDao().getLastCalls(0).map { it.id })
        // Three requests in all: the missed-calls count, one markSeen and one deleteCall.
        assertEquals(3, server.requestCount)
    }
}
