package com.selvevik.ui.confidentiality

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.AccountRepositoryImpl
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.StartClearingMyChatsHistoryUseCase
import com.selvevik.domain.account.usecase.UpdateAccountUserPrivacyUseCase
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J97: hiding my phone and clearing all my history are asked of the server, with the account's token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfidentialityTest {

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
        unused(), unused(),
    )
    private val errors = mutableListOf<Throwable>()
    private val viewModel = ConfidentialityViewModel(
        GetAccountOnceUseCase(repository), UpdateAccountUserPrivacyUseCase(repository), StartClearingMyChatsHistoryUseCase(repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)),
        object : ExceptionHandler { override fun handleException(throwable: Throwable) { errors += throwable } },
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    private fun update(hidePhone: Boolean): UpdateConfidentialityUIModel {
        val result = viewModel.updateConfidentiality(hidePhone).test()
        val deadline = System.currentTimeMillis() + 10_000
        while (result.values().isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        return result.values().single()
    }

    @Test
    fun `the phone is hidden or shown on the server, a refusal is an unknown error, and the history cleared`() {
        answers.add(MockResponse())
        answers.add(MockResponse().setResponseCode(500).setBody("{}"))
        assertEquals(UpdateConfidentialityUIModel.Updated, update(hidePhone = true))
        assertEquals(UpdateConfidentialityUIModel.UnknownError, update(hidePhone = false))
        assertEquals(1, errors.size)
        answers.add(MockResponse())
        runBlocking { viewModel.startClearingMyChatsHistory() }

        assertEquals(
            listOf(
                "/api/v1/account/updateUserPrivacy" to """{"contactDataVisibility":"HIDE_PHONE"}""",
                "/api/v1/account/updateUserPrivacy" to """{"contactDataVisibility":"ALL"}""",
                "/api/v1/groups/clearAllMyHistory" to "",
            ),
            List(3) { requests.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!.let { assertEquals("token-7", it.getHeader("Authorization")); it.path to it.body.readUtf8() } },
        )
    }
}
