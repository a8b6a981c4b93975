/*
 * Shows a full-screen notice while the server is unreachable and closes itself once the server is
 * reachable again. onCreate first builds a dependency scope tied to this activity's view-model
 * store. It binds UnavailableServerViewModel into that scope and fills the injected fields. Only
 * then does it apply the theme and layout direction and call super. From there the view model
 * drives two streams: a server-state flow that ends the activity and a network flow that the
 * Compose screen displays.
 */
package com.selvevik.ui.unavailable.server

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.enableEdgeToEdgeWithTheme
import com.selvevik.ui.kit.syncThemeWith
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import com.selvevik.ui.unavailable.server.screen.UnavailableServerScreen
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class UnavailableServerActivity : AppCompatActivity() {

    /**
     * Filled from the scope opened in onCreate, so it must not be read before inject(this) has
     * run. The binding installed there hands out the ViewModel kept for this activity rather than
     * a fresh object.
     */
    private val viewModel: UnavailableServerViewModel by inject()
    private val screenIntentsProvider: ScreenIntentsProvider by inject()
    private val themeHelper: ThemeHelper by inject()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applyDefaultFontScale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The subscope name is made unique per view-model store, so the scope lives as long as
        // that store's ViewModel and is closed when the ViewModel is cleared. Injection comes
        // before everything else because themeHelper is needed by the theme calls below.
        KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.UnavailableServerScope.makeUniqueFor(viewModelStore))
            .installModulesFor(ScopeName.UnavailableServerScope)
            .also { scope ->
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    UnavailableServerViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        // Builds the requested ViewModel through the scope, so its constructor
                        // dependencies come from the installed modules. The unchecked cast relies
                        // on modelClass matching T.
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass) as T
                    }
                )
            }
            .closeOnViewModelCleared(this)
            .inject(this)
        enableEdgeToEdgeWithTheme(themeHelper.defaultTheme)
        syncThemeWith(themeHelper.defaultThemeState)
        setupLayoutDirection()
        // super.onCreate runs after the theme and edge-to-edge setup so those are already in place
        // when the base class creates the activity.
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts on each
            // return to that state. While the activity is stopped, no emissions are handled.
            this@UnavailableServerActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.unavailableServerState.collect { state ->
                    // The server is reachable again: return to the default launch screen
                    if (!state) {
                        screenIntentsProvider.getDefaultLaunchIntent().send()
                        finish()
                    }
                }
            }
        }

        setContent {
            // Starts from true, so the screen first renders as if the network were up until the
            // flow delivers its first value.
            val networkState by viewModel.networkAvailability.collectAsStateWithLifecycle(true, lifecycle)
            MessengerTheme(themeHelper.defaultTheme) {
                UnavailableServerScreen(networkState)
            }
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, UnavailableServerActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
                // other activities in that task, so pressing back leaves the app instead of
                // returning to earlier screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }
}
