/*
 * Builds an account repository wired to a local MockWebServer and an in-memory Room database. A
 * session for user 7 is stored before the repository is created, so the repository's clients start
 * with a signed-in user. Tests queue a response in answers before each repository call, then read
 * what reached the server from requests. close must be called afterwards to stop both the server
 * and the database.
 */
package com.selvevik.data.account

import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment

/**
 * The account repository over an in-memory AppDB and a local [server], signed in as user 7 ("token-7").
 * Account and group calls are answered from [answers], in turn, and kept in [requests].
 */
internal class AccountSettingsTestServer(userDBSource: (AppDB) -> UserDBSource = { unused() }) {

    val answers = LinkedBlockingQueue<MockResponse>()
    val requests = LinkedBlockingQueue<RecordedRequest>()
    // Encryption offers and server checks are answered empty, so bodies travel in the clear.
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // answers.take() blocks the server thread until a test queues a response, so a
            // repository call made with an empty queue waits. The request is recorded only after
            // its answer is taken, and every other path gets 204 at once.
            override fun dispatch(request: RecordedRequest) =
                if (!request.path!!.contains(Regex("account|groups"))) MockResponse().setResponseCode(204) else answers.take().also { requests += request }
        }
        start()
    }
    val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi)).apply {
        runBlocking { addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 1)) }
    }
    // The AccountPicker passed in is a proxy whose every method returns null.
    val repository = AccountRepositoryImpl(
        db.getAccountDao(), stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl()), stack.exceptionHandler,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AccountPicker::class.java)) { _, _, _ -> null } as AccountPicker,
        unused(), userDBSource(db),
    )

    fun close() {
        server.shutdown()
        db.close()
    }
}
