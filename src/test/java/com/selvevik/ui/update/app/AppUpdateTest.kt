/*
 * Assembles the update repository from a real Play-state source and feature flags over test
 * preferences, with the rest unused. It then checks store detection and the banner. The installer
 * recorded for the package in the Robolectric package manager shadow decides the store. The Play
 * source holds the store version that is compared with installed version 521. The main dispatcher
 * is swapped for an unconfined test dispatcher before any view model is made, and restored after
 * each test.
 */
package com.selvevik.ui.update.app

import android.app.Application
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.feature.flag.source.FeatureFlagDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.update.app.AppUpdateStoreSource
import com.selvevik.data.update.app.UpdateAppRepositoryImpl
import com.selvevik.data.update.app.model.AppVersionCode
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSourceImpl
import com.selvevik.data.update.app.rustore.RuStoreAppStateRefresher
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.domain.update.app.GetAppUpdateStateUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The update banner: the store the app came from decides where updates are looked for; a newer
 * version found in Play shows the banner, whose button opens the store.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<String>()
    /**
     * Records only method names, so the test sees which store target was asked to open.
     */
    private val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionRouter::class.java)) { _, method, _ ->
        opened += method.name
        null
    } as ActionRouter
    private val installedVersion = AppVersionCode(521)
    /**
     * Same installed version as the repository gets; the Play version set below is compared with
     * it.
     */
    private val playStore = PlayStoreAppStateDataSourceImpl(preferences("play"), installedVersion)

    init {
        // Set in init, before any view model exists, because view model scopes run on
        // Dispatchers.Main.
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Gives the same installer name as both initiating and installing package for the app's own
     * package.
     */
    private fun installedBy(installer: String?) = AppUpdateStoreSource(AppConfigImpl(unused()), app).also {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, installer, installer)
    }

    @Test
    fun `the installing store is used, Play by default`() {
        assertEquals(AppConfig.Store.RU_STORE, installedBy("ru.vk.store").store)
        assertEquals(AppConfig.Store.PLAY_MARKET, installedBy("com.android.vending").store)
        // An unknown installer falls back to Play.
        assertEquals(AppConfig.Store.PLAY_MARKET, installedBy("com.example.sideloader").store)
    }

    @Test
    fun `a newer version in Play shows the banner and its button opens Play`() = runTest {
        val repository = UpdateAppRepositoryImpl(
            playStore,
            FeatureFlagDataSourceImpl(preferences("flags")),
            installedVersion,
            RuStoreAppStateRefresher(unused(), unused(), unused()),
            unused(),
            installedBy("com.android.vending"),
        )
        // No Play version stored yet, so no update is reported.
        assertEquals(AppUpdateState.NO_UPDATES, GetAppUpdateStateUseCase(repository)().first())

        // What the Play tracker stores when Play reports a newer version.
        playStore.setPlayStoreVersionCode(522)
        val viewModel = UpdateAppViewModel(GetAppUpdateStateUseCase(repository), actions, unused())
        // The predicate skips any NO_UPDATES emitted before the stored version is seen.
        val shown = viewModel.appUpdateState.first { it != AppUpdateState.NO_UPDATES }
        assertEquals(AppUpdateState.AVAILABLE_UPDATE_IN_PLAY_MARKET, shown)

        viewModel.onActionClick(shown)
        // A RU_STORE state is passed in directly, so each state's button opens its own target.
        viewModel.onActionClick(AppUpdateState.RUSTORE_NOT_INSTALLED)
        assertEquals(listOf("openPlayStore", "openRuStoreLanding"), opened)
    }
}
