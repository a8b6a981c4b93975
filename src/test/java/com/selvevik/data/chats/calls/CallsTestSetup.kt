/*
 * Builds one environment's EnvironmentCallsRepositoryImpl the way the DI modules join it, over an
 * in-memory database, a local MockWebServer, the program's ActiveCallHandlerImpl and real call
 * status sources. Fields initialise in text order, so the app scope is open before the handler is
 * constructed. Tests queue call configs built by config() on server, drive the repository, then
 * wait on status() for the status type they expect. close() must be called at the end: it stops
 * any active call, shuts the server and database, and closes the app scope opened in init.
 */
package com.selvevik.data.chats.calls

import androidx.room.Room
import com.selvevik.common.RemoteLogger
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.calls.internal.ActiveCallHandlerImpl
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.feature.flag.FeatureFlagDataSourceProvider
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import retrofit2.create
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The calls repository of one environment over an in-memory database and a local [server], with the
 * program's own call handler ([handler], on the LiveKit stand-in) and call statuses, as the DI modules
 * join them.
 */
internal class CallsTestSetup {

    /**
     * The Robolectric application, used for the database, the handler and its feature flags.
     */
    val context = RuntimeEnvironment.getApplication()
    /**
     * Placed before the handler field so the scope exists when ActiveCallHandlerImpl is built.
     */
    init {
        // The handler's trackers run under the app's coroutine exception handler (ExceptionHandlers.default).
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
    }
    /**
     * Fresh in-memory database per setup, closed in close().
     */
    val db = Room.inMemoryDatabaseBuilder(context, EnvironmentDB::class.java).build()
    val server = MockWebServer().apply { start() }
    /**
     * User 7 in workspace 2; config() defaults the initiator to user 7 and names workspace 2.
     */
    val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    /**
     * Shared by the handler and the repository, so status() sees what both write.
     */
    val statuses = CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource())
    /**
     * Every call on this logger does nothing and returns null.
     */
    val logger = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteLogger::class.java)) { _, _, _ -> null } as RemoteLogger
    /**
     * Errors passed here are dropped, so failures show only through statuses and assertions.
     */
    private val exceptions = object : ExceptionHandler { override fun handleException(throwable: Throwable) = Unit }
    /**
     * Feature flags come from the provider's default for this context.
     */
    val handler = ActiveCallHandlerImpl(context, statuses, exceptions, logger, FeatureFlagDataSourceProvider(context).get())
    /**
     * One Retrofit instance for both APIs; each create() gets its interface type from the
     * constructor parameter it fills.
     */
    private val retrofit = retrofitFor(server)
    /**
     * The ChatsPicker proxy maps its first argument, a ChatStateId, to the chat id stored for that
     * state; it runs the query in runBlocking because a proxy cannot suspend.
     */
    val repository = EnvironmentCallsRepositoryImpl(
        retrofit.create(), db.chatStateDao, db.groupDao, retrofit.create(), statuses, unused(), handler,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatsPicker::class.java)) { _, _, args ->
            runBlocking { db.chatStateDao.getChatStateOnce((args[0] as ChatStateId).value).toChatId() }
        } as ChatsPicker,
        environment, exceptions, logger,
    )

    /** The call's config from the server; it rang out from [initiator]. */
    fun config(callId: Long, groupId: Long, type: String, initiator: Long = 7) = """{"config":{"callId":$callId,"workspaceId":2,
        "groupId":$groupId,"groupType":"$type","initiatorId":$initiator,"provider":"VIDEO_CONFERENCE","vcsProviderConfigs":
        {"videoConferenceSettings":{"sid":"s","jwtToken":"tok-$callId","name":"n","emptyTimeOut":60,"maxParticipants":10,
        "url":"wss://lk","link":"https://call/$callId"}}},"settings":{}}"""

    /** The chat's call status, once it is [T]. */
    suspend inline fun <reified T : CallDto> status(chatId: ChatId): T =
        withTimeout(5_000) { statuses.getStatus(CallStatusIdDto(environment, chatId)).first { it is T } as T }

    fun close() {
        // Stops the handler's call first, while server, database and scope are still open.
        handler.stopActiveCall(CallDto.NoCall)
        server.shutdown()
        db.close()
        // Closed last, since the handler's trackers run under the handler bound in this scope.
        KTP.closeScope(ScopeName.AppScope)
    }
}
