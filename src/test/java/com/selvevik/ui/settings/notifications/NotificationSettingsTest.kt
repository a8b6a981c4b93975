package com.selvevik.ui.settings.notifications

import android.app.Application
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
import com.selvevik.domain.account.usecase.UpdateAccountTypeOfUnreadMessagesUseCase
import com.selvevik.domain.account.usecase.UpdateMessagesPreviewDisabledUseCase
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.data.device.settings.DeviceSettingsRepositoryImpl
import com.selvevik.data.device.settings.DeviceSettingsStore
import com.selvevik.data.feature.flag.FeatureFlagRepositoryImpl
import com.selvevik.data.feature.flag.source.FeatureFlagDataSourceImpl
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import com.selvevik.domain.device.settings.usecase.GetIncomingRingtoneUseCase
import com.selvevik.domain.device.settings.usecase.SetIncomingRingtoneUseCase
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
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

/** J95: turning message previews off is sent to the server; the incoming ringtone is kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsTest {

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
    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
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
    private val flags = FeatureFlagRepositoryImpl(FeatureFlagDataSourceImpl(TestNetworkStack.preferences("flags")), AppConfigImpl(unused()))
    private val device = DeviceSettingsRepositoryImpl(DeviceSettingsStore(TestNetworkStack.preferences("device")))
    private val viewModel = NotificationSettingsViewModel(
        GetAccountOnceUseCase(repository), UpdateAccountTypeOfUnreadMessagesUseCase(repository), UpdateMessagesPreviewDisabledUseCase(repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)), stack.exceptionHandler, GetFeatureEnabledUseCase(flags),
        GetIncomingRingtoneUseCase(device, GetFeatureEnabledUseCase(flags)), SetIncomingRingtoneUseCase(device),
    )

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
        db.close()
    }

    @Test
    fun `message previews are turned off on the server and the chosen ringtone is kept`() = runBlocking {
        answers.add(MockResponse())
        viewModel.updateMessagesPreviewDisabled(true)
        requests.poll(10, TimeUnit.SECONDS)!!.let {
            assertEquals("token-7", it.getHeader("Authorization"))
            assertEquals("/api/v1/account/settings/message-preview" to """{"messagesPreviewDisabled":true}""", it.path to it.body.readUtf8())
        }

        assertEquals(true, viewModel.canShowIncomingRingtones.first())
        assertEquals(IncomingRingtone.DEFAULT, viewModel.getIncomingRingtone())
        viewModel.setIncomingRingtone(IncomingRingtone.SYSTEM)
        // The choice is stored off the main thread: wait for it to land.
        withTimeout(10_000) { while (viewModel.getIncomingRingtone() != IncomingRingtone.SYSTEM) yield() }
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
