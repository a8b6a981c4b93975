package com.selvevik.data.chats.calls

import androidx.room.Room
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import retrofit2.create

/**
 * The calls repository of one environment over an in-memory database and a local [server]. What the call
 * engine and the remote log are asked is kept in [engine] (name and arguments); [onEngineCall] lets a
 * test's engine act on a call as it is made.
 */
internal class CallsTestSetup(private val onEngineCall: CallsTestSetup.(args: Array<Any?>?) -> Unit = {}) {

    val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    val server = MockWebServer().apply { start() }
    val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    val statuses = CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource())
    val engine = mutableListOf<Pair<String, List<Any?>?>>()
    inline fun <reified T> recorder(crossinline onCall: (args: Array<Any?>?) -> Unit = {}): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            engine += m.name to args?.toList()
            onCall(args)
            null
        } as T
    private val retrofit = retrofitFor(server)
    val repository = EnvironmentCallsRepositoryImpl(
        retrofit.create(), db.chatStateDao, db.groupDao, retrofit.create(), statuses, unused(), recorder<ActiveCallHandler> { onEngineCall(it) },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatsPicker::class.java)) { _, _, args ->
            runBlocking { db.chatStateDao.getChatStateOnce((args[0] as ChatStateId).value).toChatId() }
        } as ChatsPicker,
        environment, object : ExceptionHandler { override fun handleException(throwable: Throwable) = Unit }, recorder<RemoteLogger>(),
    )

    fun close() {
        server.shutdown()
        db.close()
    }
}
