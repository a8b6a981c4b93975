/*
 * Checks the server-sent-event pipeline in two stages. The first test parses a raw JSON holder
 * with SSEDataHolderParser, maps the event name to an EventType and a payload class with
 * CommonSSEMapper, parses the payload, and checks which ProcessingTypeDto the mapper chooses. The
 * second test wires SSESupervisorHandler to an SSEDataSourceImpl queue, the system and group
 * confirmation managers over an in-memory Room database, the session store, and handlers that
 * throw for any payload in a mutable failing set. It runs the supervisor until a required event
 * fails and checks what was handled, confirmed and kept. It then clears the failures and runs the
 * supervisor again until a new event arrives.
 */
package com.soltetix.data.sse.processing

import android.app.Application
import androidx.room.Room
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.sse.MissedEventException
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.sse.dto.EventDto
import com.selvevik.data.sse.dto.ProcessingTypeDto
import com.selvevik.data.sse.dto.ProcessingTypeDto.RequireProcessing.GroupEvent
import com.selvevik.data.sse.dto.ProcessingTypeDto.RequireProcessing.SystemEvent
import com.selvevik.data.sse.mapper.CommonSSEMapper
import com.selvevik.data.sse.receiving.SSEDataHolderParser
import com.selvevik.data.sse.source.SSEDataSourceImpl
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherSyncPayload
import com.selvevik.network.utils.JsonModelParserImpl
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SseParsingAndDispatchTest {

    /**
     * One Moshi instance serves the holder parser and the payload parser, so both read JSON the
     * same way.
     */
    private val moshi = MoshiProvider().get()

    @Test
    fun `an event's holder, type, processing rule and payload are read from the stream`() = runBlocking {
        val holder = SSEDataHolderParser(moshi)
            .parse("""{"payload":{"serverTime":5},"groupId":3,"workspaceId":9,"pusherEventProcessingType":"GROUP"}""")
        // The holder gives groupId 3 and workspaceId 9. Its payload stays raw, to be parsed once
        // its type is known.
        assertEquals(listOf(3L, 9L), listOf(holder.groupId, holder.workspaceId))

        val mapper = CommonSSEMapper()
        assertEquals(EventType.USER_UPDATE, mapper.getEventType("USER_UPDATE"))
        // An unknown event name maps to null rather than throwing.
        assertNull(mapper.getEventType("NOT_AN_EVENT"))
        @Suppress("UNCHECKED_CAST")
        val payloadClass = mapper.getPayloadClassType(EventType.SYNC) as Class<Any>
        // The holder's {"serverTime":5} parses to PusherSyncPayload(5).
        assertEquals(PusherSyncPayload(5), JsonModelParserImpl(moshi).parse(holder.payload!!, payloadClass))

        assertEquals(ProcessingTypeDto.OptionalProcessing, mapper.getProcessingType(EventType.SYNC, null, null, null))
        // With event id 11, group 3 and "GROUP", USER_UPDATE gives GroupEvent(11, 3). With
        // "SYSTEM", the group is dropped and the result is SystemEvent(11).
        assertEquals(GroupEvent(11, 3), mapper.getProcessingType(EventType.USER_UPDATE, 11, 3, "GROUP"))
        assertEquals(SystemEvent(11), mapper.getProcessingType(EventType.USER_UPDATE, 11, 3, "SYSTEM"))
    }

    @Test
    fun `events reach their handler once, are confirmed, and a failed required one is replayed first`() = runBlocking {
        // A fresh in-memory database for each test, so no event starts out confirmed.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
        val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), moshi))
        // Only account 7 has a session, so the event queued below for account 8 belongs to an
        // account with no session.
        sessions.addSession(SessionDto(true, null, null, 7, "token", "refresh", false, false, 1))
        // Its exceptionHandler is shared by the group manager and the supervisor, and
        // stack.exceptions is read below to see what reached it.
        val stack = TestNetworkStack("http://localhost/")
        val system = SystemEventsConfirmationManager(db.getLastProcessedSystemEventDao())
        val groups = GroupEventsConfirmationManager(
            db.getLastProcessedGroupEventDao(), stack.exceptionHandler,
            stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl()),
        )
        val source = SSEDataSourceImpl()
        // Thread-safe because the launched supervisor appends to this list while the polling loop
        // reads it.
        val handled = CopyOnWriteArrayList<Any>()
        // The handlers read this variable each time they are called, so reassigning it later
        // changes how the same handler objects behave.
        var failing = setOf<Any>("optional", "required")
        val handlers = object : SSEHandlerProvider {
            override fun <T : Any> getHandler(eventType: T) = object : SSEHandler<T> {
                override suspend fun handle(event: EventDto<T>) {
                    // check throws IllegalStateException with this message, which the first run
                    // surfaces as its failure.
                    check(event.payload !in failing) { "handler failed" }
                    handled += event.payload
                }
            }
        }
        val supervisor = SSESupervisorHandler(source, stack.exceptionHandler, system, groups, sessions, handlers)
        val globalspace = Environment(Server.Default, UserId(7), GlobalspaceId(1))
        val workspace = globalspace.copy(spaceId = WorkspaceId(2))
        // Every event is SYNC with a string payload. The environment defaults to account 7's
        // globalspace.
        fun event(payload: String, type: ProcessingTypeDto, environment: Environment = globalspace) =
            EventDto<Any>(environment, EventType.SYNC, payload, type)

        // Queue trace: "first" (system 1) is handled and confirmed; "first again" reuses id 1 and
        // is skipped; "optional" fails but is not required; "group" (group 3, event 5, workspace
        // 2) is handled; "signed out" belongs to sessionless account 8 and is skipped; "required"
        // (system 2) fails and stops the run.
        source.notify(event("first", SystemEvent(1)))
        source.notify(event("first again", SystemEvent(1)))
        source.notify(event("optional", ProcessingTypeDto.OptionalProcessing))
        source.notify(event("group", GroupEvent(5, 3), workspace))
        source.notify(event("signed out", SystemEvent(9), globalspace.copy(accountId = UserId(8))))
        source.notify(event("required", SystemEvent(2)))
        // The supervisor drains the queue in order and throws once a required event's handler
        // fails; runCatching captures that throw.
        val failure = runCatching { supervisor() }.exceptionOrNull()

        assertEquals("handler failed", failure?.message)
        assertEquals(listOf("first", "group"), handled)
        // The single exception passed to the handler is a MissedEventException, matching the one
        // failed optional event. The required failure escaped as the thrown error instead.
        assertTrue(stack.exceptions.single() is MissedEventException)
        // The failed required event is kept for the next run.
        assertEquals("required", source.failedProcessedEvent?.payload)
        // System event 1 is confirmed for account 7; event 2 is not, because its handler failed.
        assertTrue(system.isAlreadyProcessed(UserId(7), 1) && !system.isAlreadyProcessed(UserId(7), 2))
        assertTrue(groups.isAlreadyProcessed(workspace, 3, 5))

        // From here on, no handler fails.
        failing = emptySet()
        // "later" is queued after the kept failure, to show the order in which the next run takes
        // them.
        source.notify(event("later", SystemEvent(3)))
        // Launched rather than awaited, because the test stops it by cancellation once "later"
        // appears.
        val running = launch { supervisor() }
        // Polls every 10 ms. After 5 s withTimeout throws and fails the test.
        withTimeout(5_000) { while ("later" !in handled) delay(10) }
        running.cancelAndJoin()
        // "required" is replayed before "later", and "first" and "group" are not handled again.
        assertEquals(listOf("first", "group", "required", "later"), handled)
        // Once the replay succeeds, the kept event is cleared.
        assertNull(source.failedProcessedEvent)
        db.close()
    }
}
