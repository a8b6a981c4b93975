package com.selvevik.data.chats.calls

import android.app.Application
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J77: starting a P2P call and joining a group call go to the server and hand the call to the engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartCallTest {

    private val calls = CallsTestSetup()
    /** The engine's calls, each with its first argument. */
    private val engine get() = calls.engine.map { (name, args) -> name to args?.first() }

    private fun config(callId: Long, groupId: Long, type: String) = """{"config":{"callId":$callId,"workspaceId":2,"groupId":$groupId,
        "groupType":"$type","initiatorId":5,"provider":"VIDEO_CONFERENCE","vcsProviderConfigs":{"videoConferenceSettings":
        {"sid":"s","jwtToken":"tok-$callId","name":"n","emptyTimeOut":60,"maxParticipants":10,"url":"wss://lk","link":"https://call/$callId"}}},
        "settings":{}}"""

    @After
    fun tearDown() = calls.close()

    @Test
    fun `a p2p call is started on the server and a group call joined, each handed to the engine`() = runBlocking {
        val p2p = ChatStateId(calls.db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        calls.server.enqueue(MockResponse().setBody(config(900, 40, "P2P")))
        assertEquals(P2PCallId(900), (StartCallUseCase(calls.repository)(p2p, InitCallOptions(isMuted = true)) as StartCallResult.Success).callId)
        assertEquals("/api/v2/vcs/startCall", calls.server.takeRequest().let { assertEquals("""{"groupId":40}""", it.body.readUtf8()); it.path })
        val started = engine.single { it.first == "onStartCall" }.second as CallConfigDto.Internal
        assertEquals(listOf("tok-900", "wss://lk", true, true), listOf(started.token, started.url, started.startedFromThisDevice, started.isP2P))
        assertEquals(CallDto.Connecting(calls.environment, P2PChatId(40), P2PCallId(900), isMeInitiator = true, isP2PCall = true),
            calls.statuses.getStatus(CallStatusIdDto(calls.environment, P2PChatId(40))).value)

        val group = ChatStateId(calls.db.chatStateDao.getOrCreateGroupStateId(41, com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP,
            com.selvevik.data.db.environment.dto.GroupRoleDto.USER, true, 0, null))
        calls.server.enqueue(MockResponse().setBody(config(901, 41, "GROUP")))
        assertEquals(GroupCallId(901), (JoinCallUseCase(calls.repository)(group, GroupCallId(901), InitCallOptions()) as StartCallResult.Success).callId)
        assertEquals("""{"callId":901}""", calls.server.takeRequest().body.readUtf8())

        calls.server.enqueue(MockResponse().setResponseCode(500))
        calls.engine.clear()
        assertEquals(StartCallResult.Failure, JoinCallUseCase(calls.repository)(group, GroupCallId(902), InitCallOptions()))
        assertEquals("onStopCall" to GroupCallId(902), engine.last { it.first == "onStopCall" })
    }
}
