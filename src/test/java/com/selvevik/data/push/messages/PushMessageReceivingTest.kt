/*
 * Starts the real PushMessagesService under Robolectric, with its dependencies bound into a
 * Toothpick app scope, and feeds it RemoteMessage bundles directly. Sessions, client properties
 * and server config come from named preferences. The stack's exception handler collects what the
 * service reports, so the test checks both the queue in PushMessagesSource and the number of
 * rejected pushes. The scope is reset after each test so the next one installs fresh bindings.
 */
package com.selvevik.data.push.messages

import android.app.Application
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.data.push.messages.source.PushMessagesSource
import com.selvevik.data.push.messages.source.PushTokenSource
import com.selvevik.data.server.config.DefaultServerConfigProvider
import com.selvevik.data.server.config.ServerConfigStore
import com.selvevik.data.server.config.ServerConfigStoreImpl
import com.selvevik.data.server.config.dto.ServerConfigDto
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.utils.JsonModelParser
import com.selvevik.network.utils.JsonModelParserImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * A push reaches the queue of push messages typed by its data, for the session of the server it
 * came from; a push from another server, or while the client is blocked, is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushMessageReceivingTest {

    /**
     * Only the stack's Moshi and exception collector are used here.
     */
    private val stack = TestNetworkStack("http://localhost/")
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val clientProperties = ClientPropertiesDataSourceImpl(TestNetworkStack.preferences("client"), "5.2.1")
    private val source = PushMessagesSource()
    /**
     * The default config's origin "origin" is the one markSeen names in serverOrigin, and accepted
     * pushes are tied to Server.Default.
     */
    private val servers = ServerConfigStoreImpl(TestNetworkStack.preferences("server"), object : DefaultServerConfigProvider {
        override fun getServerConfig() = ServerConfigDto("origin", "http://localhost/", "", "", emptySet())
    })

    /**
     * Lazy, so the scope and its bindings exist before the service is built. The first use of
     * service in a test triggers both.
     */
    private val service by lazy {
        KTP.openScope(ScopeName.AppScope).installModules(module {
            bind<PushTokenSource>().toInstance(PushTokenSource())
            bind<SessionDataSource>().toInstance(sessions)
            bind<PushMessagesSource>().toInstance(source)
            bind<ClientPropertiesDataSource>().toInstance(clientProperties)
            bind<ExceptionHandler>().toInstance(stack.exceptionHandler)
            bind<JsonModelParser>().toInstance(JsonModelParserImpl(stack.moshi))
            bind<ServerConfigStore>().toInstance(servers)
        })
        Robolectric.buildService(PushMessagesService::class.java).create().get()
    }

    @After
    fun tearDown() = Toothpick.reset()

    /**
     * Puts each pair into the Bundle as push data. A later pair with a key already set overwrites
     * it, which is how the tests below change one field of markSeen.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    /**
     * A complete markSeen push for user 7, workspace 2 on origin "origin". Each test varies it by
     * appending one pair.
     */
    private val markSeen = arrayOf(
        "type" to "markSeen", "serverOrigin" to "origin", "userId" to "7", "workspaceId" to "2",
        "senderId" to "8", "groupId" to "5", "messageId" to "11", "messagePosition" to "3",
    )

    @Test
    fun `a push from the session's server is queued by type, others are dropped`() = runBlocking {
        // The session for user 7 is stored before receiving, and pushes for users without a
        // session are dropped below.
        sessions.addSession(SessionDto(true, null, null, 7, "token", "refresh", false, true, 1))

        receive(*markSeen)
        val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
        // The numeric data fields arrive in the dto in the order 8, 5, 11, 3, with NORMAL
        // priority, since the data sets none.
        assertEquals(
            ReadMessagePushDto(PushMessageDto.Priority.NORMAL, environment, 8, 5, 11, 3),
            source.pushMessages.tryReceive().getOrNull(),
        )

        // Each push overrides one field, giving an unknown origin, an unknown type and a user with
        // no session. None of them reaches the queue.
        receive(*markSeen, "serverOrigin" to "other")
        receive(*markSeen, "type" to "unknown")
        receive(*markSeen, "userId" to "9")
        assertNull(source.pushMessages.tryReceive().getOrNull())

        // With force update set, the client counts as blocked, so even the valid push is dropped.
        clientProperties.setForceUpdateState(true)
        receive(*markSeen)
        assertNull(source.pushMessages.tryReceive().getOrNull())
        // Four reports in all: the three rejected pushes and the blocked one.
        assertEquals(4, stack.exceptions.size)
    }
}
