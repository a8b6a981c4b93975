/*
 * Runs the account tracker for user 7 in globalspace 1 against a MockWebServer that answers
 * account, settings and sign-in-type calls. It checks that the loaded account and its main sign-in
 * way land in an in-memory AppDB. The picker under test is built from real DAOs, a real saver and
 * the network clients of TestNetworkStack, all sharing one session store. A second tracker run
 * must then find the stored account and send nothing more. The server records every non-encryption
 * path, so the test can check the order and count of calls.
 */
package com.selvevik.data.account

import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.source.user.UserCacheImpl
import com.selvevik.data.db.app.source.user.UserDBSourceImpl
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.source.FileStateDBSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The account tracker of a signed-in globalspace loads the account missing locally (profile,
 * settings, sign-in ways) and stores it; once stored, it is not asked for again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountStateSyncTest {

    /**
     * Written on the server's thread and read on the test's, hence a copy-on-write list.
     * Encryption calls are left out, so the count of 3 covers only account calls.
     */
    private val paths = CopyOnWriteArrayList<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                if (!path.contains("encryption")) paths += path
                // The branch order matters: encryption is checked first, then the sign-in types,
                // then any path with settings. Everything else, the account call included, gets
                // the account body with first name Ann.
                return when {
                    path.contains("encryption") -> MockResponse().setResponseCode(204)
                    path.endsWith("getAllSignInTypes") ->
                        MockResponse().setBody("""[{"userId":7,"workspaceId":1,"value":"ann@mail","main":true,"type":"EMAIL"}]""")
                    path.contains("settings") -> MockResponse().setBody(
                        """{"messagesPreviewDisabled":true,"nonContactPreviewType":"LIKE_CONTACT","unreadMessagesMode":"UNREAD_MESSAGES_COUNT","voiceMessageMode":"ALL"}""",
                    )
                    else -> MockResponse().setBody(
                        """{"id":7,"firstName":"Ann","mainAuthWay":{"type":"EMAIL","value":"ann@mail"},"contactDataVisibility":"ALL",
                           "accountSettings":{"contactDataVisibility":"ALL","unreadMessagesMode":"UNREAD_MESSAGES_COUNT",
                           "nonContactPreviewType":"LIKE_CONTACT","messagesPreviewDisabled":true}}""",
                    )
                }
            }
        }
        start()
    }
    private val app = RuntimeEnvironment.getApplication()
    private val stack = TestNetworkStack(server.url("/").toString())
    private val db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).build()
    private val files = Room.inMemoryDatabaseBuilder(app, FilesDB::class.java).build()
    /**
     * Gives the account cache its own scope on IO, cancelled in tearDown so no cache job outlives
     * the test.
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
    private val picker = AccountPickerImpl(
        db.getAccountDao(),
        AccountStateCache(object : AccountStateCacheConfig {
            override val replayExpirationMillis = 0L
            override val scope = cacheScope
            override val exceptionHandler = stack.exceptionHandler
        }),
        AccountSaverImpl(
            db.getAccountDao(), db.getUserDao(), db, db.getAccountUserCrossRefDao(),
            UserDBSourceImpl(
                UserCacheImpl(), db.getAccountUserCrossRefDao(), db.getUserDao(), db, db.getContactDao(),
                db.getDeletedContactDao(), db.getAccountDao(),
            ),
            FileStateDBSourceImpl(files, files.getFilesStateDao(), FileStateCacheImpl()),
            db.getAvatarHistoryDao(), db.getOftenUseReactionDao(),
        ),
        stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl()),
        db.getAuthWayDao(),
    )
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))

    @After
    fun tearDown() {
        cacheScope.cancel()
        db.close()
        files.close()
        server.shutdown()
    }

    @Test
    fun `a missing account is loaded and stored, a stored one is not asked for again`() = runBlocking {
        // Added here, before the tracker is launched, so the session for user 7 is in place when
        // the tracker's first request goes out.
        sessions.addSession(SessionDto(true, null, null, 7, "token", "refresh", false, true, 1))
        val tracker = launch(Dispatchers.IO) { AccountTracker(environment, picker)() }
        // The account row comes first, the sign-in ways after it: wait for both.
        val stored = withTimeout(5_000) {
            // Polls every 10 ms, and the 5 s timeout turns a tracker that never stores both rows
            // into a failed test instead of a hang.
            while (!db.getAccountDao().contains(7) || db.getAuthWayDao().getMainAuthWay(7) == null) delay(10)
            db.getAccountDao().getAccount(7).first()!!
        }
        // Stops the tracker, which otherwise keeps running and would keep runBlocking from
        // returning.
        tracker.cancelAndJoin()

        assertEquals(listOf("Ann", true, true), listOf(stored.firstName, stored.messagesPreviewDisabled, stored.showNonContactAsContact))
        assertEquals("ann@mail", db.getAuthWayDao().getMainAuthWay(7)?.value)
        // The settings path is folded to one word so the check does not depend on the rest of that
        // path. The expected order is account, settings, then sign-in types.
        assertEquals(
            listOf("/api/v1/account/getAccount", "settings", "/api/v1/account/getAllSignInTypes"),
            paths.map { if (it.contains("settings")) "settings" else it },
        )

        val again = launch(Dispatchers.IO) { AccountTracker(environment, picker)() }
        // Waits until the picker yields the account, which is already stored. Three recorded paths
        // afterwards mean the second tracker made no new request.
        withTimeout(5_000) { picker.pickAccountOnce(environment.accountEnvironment) }
        again.cancelAndJoin()
        assertEquals(3, paths.size)
    }
}
