package com.selvevik.ui.settings.notifications

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.account.AccountSettingsTestServer
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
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
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Turning message previews off is sent to the server; the incoming ringtone is kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsTest {

    private val account = AccountSettingsTestServer()
    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }
    private val flags = FeatureFlagRepositoryImpl(FeatureFlagDataSourceImpl(TestNetworkStack.preferences("flags")), AppConfigImpl(unused()))
    private val device = DeviceSettingsRepositoryImpl(DeviceSettingsStore(TestNetworkStack.preferences("device")))
    private val viewModel = NotificationSettingsViewModel(
        GetAccountOnceUseCase(account.repository), UpdateAccountTypeOfUnreadMessagesUseCase(account.repository), UpdateMessagesPreviewDisabledUseCase(account.repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(1)), account.stack.exceptionHandler, GetFeatureEnabledUseCase(flags),
        GetIncomingRingtoneUseCase(device, GetFeatureEnabledUseCase(flags)), SetIncomingRingtoneUseCase(device),
    )

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        account.close()
    }

    @Test
    fun `message previews are turned off on the server and the chosen ringtone is kept`() = runBlocking {
        account.answers.add(MockResponse())
        viewModel.updateMessagesPreviewDisabled(true)
        account.requests.poll(10, TimeUnit.SECONDS)!!.let {
            assertEquals("token-7", it.getHeader("Authorization"))
            assertEquals("/api/v1/account/settings/message-preview" to """{"messagesPreviewDisabled":true}""", it.path to it.body.readUtf8())
        }

        assertEquals(true, viewModel.canShowIncomingRingtones.first())
        assertEquals(IncomingRingtone.DEFAULT, viewModel.getIncomingRingtone())
        viewModel.setIncomingRingtone(IncomingRingtone.SYSTEM)
        // The choice is stored off the main thread: wait for it to land.
        withTimeout(10_000) { while (viewModel.getIncomingRingtone() != IncomingRingtone.SYSTEM) yield() }
        assertEquals(emptyList<Throwable>(), account.stack.exceptions)
    }
}
