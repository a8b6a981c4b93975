package com.selvevik.ui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.DIModulesProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.appInfo
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider
import com.selvevik.data.network.configuration.di.CommonOkHttpClientProvider
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor
import com.selvevik.data.network.configuration.error.RequestErrorParser
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.unavailable.server.UnavailableServerRepositoryImpl
import com.selvevik.domain.forceupdate.ForceUpdateRepository
import com.selvevik.domain.network.availability.NetworkAvailabilityRepository
import com.selvevik.domain.outdated.server.OutdatedServerRepository
import com.selvevik.domain.unavailable.server.UnavailableServerRepository
import com.selvevik.domain.update.app.UpdateAppRepository
import com.selvevik.ui.forceupdate.ForceUpdateIntentHandler
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.outdated.server.OutdatedServerIntentHandler
import com.selvevik.ui.unavailable.server.UnavailableServerIntentHandler
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.test.runTest
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The screens that block the app: a required update, a server older than the supported version
 * and an unavailable server each take every intent while their state holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlockingScreensTest {

    private val calls = mutableListOf<String>()
    private val errors = mutableListOf<Throwable>()
    private val exceptionHandler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) {
            errors += throwable
        }
    }
    private val clientProperties = ClientPropertiesDataSourceImpl(preferences("client"), appInfo.appVersionSuffixLess)
    private var forceUpdate = false
    private var recheck: () -> Boolean = { true }

    private val forceUpdateRepository = object : ForceUpdateRepository {
        override val forceUpdate get() = this@BlockingScreensTest.forceUpdate
        override fun subscribeState() = emptyFlow<Boolean>()
        override suspend fun checkForceUpdate() = recheck()
    }
    private val outdatedServerRepository = object : OutdatedServerRepository {
        override val outdatedServerState get() = clientProperties.outdatedServerState
        override val outdatedServerStateOnce get() = clientProperties.outdatedServerStateOnce
        override suspend fun checkOutdatedServerState() = recheck()
    }
    private val versionChecker = OutdatedServerChecker(
        exceptionHandler,
        clientProperties,
        MoshiProvider().get().let { moshi ->
            ExternalApiClientProvider(
                moshi,
                unused(),
                ErrorHandlingInterceptor(RequestErrorParser(moshi), unused()),
                Interceptor { it.proceed(it.request()) },
                HttpLoggingInterceptor(),
                CommonOkHttpClientProvider(),
            )
        },
        appInfo,
    )

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .apply { get().setTheme(live.frisbee.R.style.Theme_App_Dark_First) }
        .setup()
        .get()
    private val intent = Intent(Intent.ACTION_VIEW)

    init {
        KTP.openScope(ScopeName.AppScope).installModules(module {
            bind<AppScreenRouter>().toInstance(
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, _ ->
                    calls += method.name
                    null
                } as AppScreenRouter
            )
            bind<ExceptionHandler>().toInstance(exceptionHandler)
            bind<DIModulesProvider>().toInstance(object : DIModulesProvider {
                override fun getModulesFor(scopeName: ScopeName) = emptyArray<toothpick.config.Module>()
            })
            bind<ForceUpdateRepository>().toInstance(forceUpdateRepository)
            bind<UpdateAppRepository>().toInstance(object : UpdateAppRepository {
                override fun getAppUpdateState() = emptyFlow<com.selvevik.domain.update.app.AppUpdateState>()
                override suspend fun recheckRuStoreInstallation() = Unit
                override fun getAppUpdateStore() = AppConfig.Store.PLAY_MARKET
            })
            bind<OutdatedServerRepository>().toInstance(outdatedServerRepository)
            bind<UnavailableServerRepository>().toInstance(UnavailableServerRepositoryImpl(clientProperties))
            bind<NetworkAvailabilityRepository>().toInstance(unused())
        })
    }

    @After
    fun tearDown() {
        Toothpick.reset()
    }

    @Test
    fun `a required update takes every intent, and a failed recheck counts as required`() = runTest {
        val handler = ForceUpdateIntentHandler()
        assertEquals(HandleAbility.NO, handler.canHandle(activity, intent, true))
        forceUpdate = true
        assertEquals(HandleAbility.INSTANTLY, handler.canHandle(activity, intent, true))

        handler.handle(activity, intent, onCreate = true)
        recheck = { false }
        handler.handle(activity, intent, onCreate = false)
        recheck = { error("no connection") }
        handler.handle(activity, intent, onCreate = false)
        assertEquals(listOf("openForceUpdate", "loopBack", "openForceUpdate"), calls)
        assertEquals(1, errors.size)
    }

    @Test
    fun `a server older than 1_1_1 blocks the app until a recheck finds it supported`() = runTest {
        val handler = OutdatedServerIntentHandler()
        assertEquals(true, versionChecker.setServerVersionAndGetOutdatedServerState("1.1.0"))
        assertEquals(HandleAbility.INSTANTLY, handler.canHandle(activity, intent, true))
        // No version reported keeps what is stored.
        assertEquals(false, versionChecker.setServerVersionAndGetOutdatedServerState(null))
        assertEquals(HandleAbility.INSTANTLY, handler.canHandle(activity, intent, true))
        for (supported in listOf("1.1.1", "1.2.0", "2.0.0")) {
            assertEquals(false, versionChecker.setServerVersionAndGetOutdatedServerState(supported))
            assertEquals(HandleAbility.NO, handler.canHandle(activity, intent, true))
        }

        recheck = { false }
        handler.handle(activity, intent, onCreate = false)
        recheck = { error("no connection") }
        handler.handle(activity, intent, onCreate = false)
        assertEquals(listOf("loopBack", "openOutdatedServer"), calls)
    }

    @Test
    fun `an unavailable server takes intents while it lasts and opens its screen on launch only`() = runTest {
        val handler = UnavailableServerIntentHandler()
        assertEquals(HandleAbility.NO, handler.canHandle(activity, intent, true))
        clientProperties.setUnavailableServerState(true)
        assertEquals(HandleAbility.INSTANTLY, handler.canHandle(activity, intent, false))

        handler.handle(activity, intent, onCreate = false)
        handler.handle(activity, intent, onCreate = true)
        assertEquals(listOf("openUnavailableServer"), calls)
    }
}
