package com.selvevik.featureSettingsProfile.presentation

import android.app.Application
import androidx.room.Room
import com.selvevik.data.account.AccountRepositoryImpl
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.db.app.source.user.UserCacheImpl
import com.selvevik.data.db.app.source.user.UserDBSourceImpl
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.account.usecase.UpdateAccountUseCase
import java.util.concurrent.TimeUnit
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J88: an edited profile goes to the server with the account's token; offline the edit reports no connection. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsProfileEditTest {

    // Encryption offers and server checks are answered empty, so bodies travel in the clear.
    private val answers = java.util.concurrent.LinkedBlockingQueue<MockResponse>()
    private val requests = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (!request.path!!.contains(Regex("account|groups"))) MockResponse().setResponseCode(204) else answers.take().also { requests += request }
        }
        start()
    }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val stack = TestNetworkStack(server.url("/").toString())
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi)).apply {
        runBlocking { addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 1)) }
    }
    private val repository = AccountRepositoryImpl(
        db.getAccountDao(), stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl()), stack.exceptionHandler,
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.selvevik.data.account.AccountPicker::class.java)) { _, _, _ -> null }
            as com.selvevik.data.account.AccountPicker,
        unused(),
        UserDBSourceImpl(UserCacheImpl(), db.getAccountUserCrossRefDao(), db.getUserDao(), db, db.getContactDao(), db.getDeletedContactDao(), db.getAccountDao()),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `the edited profile is sent whole, and offline it is reported as no connection`() = runBlocking {
        val edited = UpdatedAccount("Ada", "Lovelace", null, null, "Analyst", listOf("ada@mail.test"), listOf(4790000000))
        val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
        answers.add(MockResponse())
        assertEquals(UpdateAccountResult.UPDATED, UpdateAccountUseCase(repository)(environment, edited))
        requests.poll(10, TimeUnit.SECONDS)!!.let {
            assertEquals("/api/v1/account/updateFullProfile", it.path)
            assertEquals(
                mapOf("firstName" to "Ada", "lastName" to "Lovelace", "jobTitle" to "Analyst",
                    "additionalEmails" to listOf("ada@mail.test"), "additionalPhones" to listOf(4790000000.0)),
                stack.moshi.adapter(Map::class.java).fromJson(it.body.readUtf8()),
            )
        }

        server.shutdown()
        assertEquals(UpdateAccountResult.NO_CONNECTION, UpdateAccountUseCase(repository)(environment, edited.copy(firstName = "Augusta")))
    }
}
