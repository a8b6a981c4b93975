package com.selvevik.ui.settings

import android.app.Application
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.feature.flag.FeatureFlagRepositoryImpl
import com.selvevik.data.feature.flag.source.FeatureFlagDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.secure.pin.code.SecureCodePreferencesImpl
import com.selvevik.data.secure.pin.code.SecurePinCodeRepositoryImpl
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.secure.pin.code.usecase.IsPinCodeInstalledUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PIN item opens PIN setup until a PIN is set, then the PIN settings; storage management is shown by default. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsHubTest {

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the PIN item opens setup first and the settings once a PIN is set`() = runBlocking {
        val routes = mutableListOf<String>()
        val pins = SecurePinCodeRepositoryImpl(SecureCodePreferencesImpl(TestNetworkStack.preferences("pin"), MoshiProvider().get()))
        val viewModel = SettingsViewModel(
            Environment(Server.Default, UserId(7), GlobalspaceId(1)), GetAccountOnceUseCase(unused()), IsPinCodeInstalledUseCase(pins),
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppScreenRouter::class.java)) { _, m, _ -> routes += m.name; null } as AppScreenRouter,
            GetCustomServerUseCase(unused()), GetCustomServerNameUseCase(unused()),
            GetFeatureEnabledUseCase(FeatureFlagRepositoryImpl(FeatureFlagDataSourceImpl(TestNetworkStack.preferences("flags")), AppConfigImpl(unused()))),
            rethrowingExceptionHandler(),
        )

        viewModel.openPinCodeSettings()
        pins.setSecurePinCode("2468").blockingAwait()
        viewModel.openPinCodeSettings()

        assertEquals(listOf("openStartCodeScreen", "openPinCodeSettingsScreen"), routes)
        assertEquals(true, viewModel.storageManagementEnabled.first())
    }
}
