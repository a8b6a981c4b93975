package com.selvevik.ui.settings.appearance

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
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.account.usecase.UpdateNonContactAsContactPreviewUseCase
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

/** J94 (contacts display): showing non-contacts like contacts is a server setting; the theme rules are in BusinessThemeProviderTest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceSettingsTest {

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
    private val viewModel = AppearanceSettingsViewModel(
        GetAccountOnceUseCase(repository), UpdateNonContactAsContactPreviewUseCase(repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `showing non-contacts like contacts is sent to the server, no connection reported`() = runBlocking {
        answers.add(MockResponse())
        answers.add(MockResponse())
        assertEquals(UpdateNonContactAsContactPreviewResult.UPDATED, viewModel.updateNonContactAsContactPreview(true))
        assertEquals(UpdateNonContactAsContactPreviewResult.UPDATED, viewModel.updateNonContactAsContactPreview(false))
        assertEquals(
            listOf("LIKE_CONTACT", "NON_CONTACT_ATTENTION").map { "/api/v1/account/settings/non-contact-preview" to """{"nonContactPreviewType":"$it"}""" },
            List(2) { requests.poll(10, TimeUnit.SECONDS)!!.let { it.path to it.body.readUtf8() } },
        )

        server.shutdown()
        assertEquals(UpdateNonContactAsContactPreviewResult.CONNECTION_PROBLEM, viewModel.updateNonContactAsContactPreview(true))
    }
}
