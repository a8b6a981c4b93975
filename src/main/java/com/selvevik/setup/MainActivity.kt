/*
 * Runs the app's main screen: it sets up dependency scopes, theme, layout, navigation, global
 * snackbars and incoming-intent handling across the Android lifecycle. attachBaseContext opens an
 * activity scope that closes on destroy and takes the message-list pool and binding factories from
 * it, which onCreate sets up and onDestroy clears. onCreate opens a second scope keyed by the
 * viewModelStore to supply MainViewModel, then injects the delegated fields. The navigator is
 * attached only between onResumeFragments and onPause. The flag activeTimeSessionChecked is shared
 * by intent handling, onResume and onStop to decide whether the session time check runs.
 */
package com.selvevik.setup

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.NavigatorHolder
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.setup.di.ActivityModule
import com.selvevik.ui.chat.messages.list.MessagesRecyclerViewPool
import com.selvevik.ui.chat.messages.list.binding.DeletedViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.MessageViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBindingFactory
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.common.permission.PermissionsActivityHelper
import com.selvevik.ui.global.snackbar.provideGlobalSnackbarHandler
import com.selvevik.ui.intent.handler.IntentHandlersSupervisor
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.syncThemeWith
import com.selvevik.ui.navigation.AppNavigator
import com.selvevik.setup.R
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.lifecycle.closeOnDestroy
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class MainActivity : AppCompatActivity() {

    /**
     * The delegated fields are filled by the inject(this) call in onCreate, so nothing may read
     * them before that call.
     */
    private val themeHelper: ThemeHelper by inject()
    private val mainViewModel: MainViewModel by inject()
    private val permissionHelper = PermissionsActivityHelper(this)
    private val appNavigator = AppNavigator(this, R.id.main_container)
    private val navigationHolder: NavigatorHolder by inject()
    private val intentHandlersSupervisor: IntentHandlersSupervisor by inject()

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so they are set by the time
     * onCreate and onDestroy use them.
     */
    private lateinit var viewHoldersPool: MessagesRecyclerViewPool
    private lateinit var messageViewBindingFactory: MessageViewBindingFactory
    private lateinit var reactionsViewBindingFactory: ReactionsViewBindingFactory
    private lateinit var deletedViewBindingFactory: DeletedViewBindingFactory
    private lateinit var systemViewBindingFactory: SystemViewBindingFactory

    /**
     * Cleared in onStop and set after intent handling finishes or when onResume runs the check, so
     * each return to the foreground runs the check at most once. If onResume runs before the
     * launched intent handling sets it, the check also runs there.
     */
    private var activeTimeSessionChecked = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The activity subscope is keyed by this instance, closes when the activity is destroyed,
        // and gets the shared modules for that scope plus an ActivityModule built from this
        // lifecycle.
        KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.ActivityScope(this))
            .closeOnDestroy(this)
            .installModulesFor(ScopeName.ActivityScope(this))
            .installModules(ActivityModule(lifecycle))
            .apply {
                // A null name asks the scope for the unnamed binding of each class.
                viewHoldersPool = getInstance(MessagesRecyclerViewPool::class.java, null)
                messageViewBindingFactory = getInstance(MessageViewBindingFactory::class.java, null)
                reactionsViewBindingFactory = getInstance(ReactionsViewBindingFactory::class.java, null)
                deletedViewBindingFactory = getInstance(DeletedViewBindingFactory::class.java, null)
                systemViewBindingFactory = getInstance(SystemViewBindingFactory::class.java, null)
            }

        applyDefaultFontScale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This scope is keyed by the viewModelStore rather than the activity, and
        // closeOnViewModelCleared below ties its lifetime to the view models being cleared.
        KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.ActivityViewModelScope(viewModelStore))
            .installModulesFor(ScopeName.ActivityViewModelScope(viewModelStore))
            .also { scope ->
                // View models are resolved from the view model scope
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    MainViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass) as T
                    },
                )
                // This inject call must come before syncThemeWith, which reads the injected
                // themeHelper.
                scope.closeOnViewModelCleared(this).inject(this)
            }

        // Theme and layout direction are set before super.onCreate and setContentView, so the
        // views inflated from activity_main are created after them.
        syncThemeWith(themeHelper.defaultThemeState)

        setupLayoutDirection()
        super.onCreate(savedInstanceState)
        // With ADJUST_PAN the window pans to keep the focused field visible instead of resizing
        // when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_main)
        // Autofill importance flags exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill()
        }
        setupGlobalSnackbars()

        // Failures in intent handling go to ExceptionHandlers.default. On success, the flag is
        // set, so a later onResume skips the session check.
        lifecycleScope.launch(ExceptionHandlers.default) {
            intentHandlersSupervisor.onCreate(this@MainActivity, intent, savedInstanceState)
            activeTimeSessionChecked = true
        }

        // The factories receive this activity here and are reset in onDestroy.
        setupViewBindingFactories()
    }

    private fun setupGlobalSnackbars() {
        // Every global snackbar is anchored to the main_container view.
        provideGlobalSnackbarHandler { snackbar ->
            findViewById<View>(R.id.main_container)
                .showSnackbar(
                    snackbar.text,
                    snackbar.backgroundColorAttr,
                    snackbar.textColorAttr,
                    null,
                )
        }
    }

    override fun onResumeFragments() {
        // Cicerone's NavigatorHolder queues commands while no navigator is set, and this call
        // hands it the navigator that executes them.
        navigationHolder.setNavigator(appNavigator)
        super.onResumeFragments()
    }

    override fun onResume() {
        super.onResume()
        // The check runs only if neither an earlier resume nor intent handling has set the flag
        // since the last onStop.
        if (!activeTimeSessionChecked) {
            activeTimeSessionChecked = true
            mainViewModel.checkActiveSessionTime()
        }
    }

    override fun onPause() {
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to this running activity go through the same supervisor and also set
        // the flag.
        lifecycleScope.launch(ExceptionHandlers.default) {
            intentHandlersSupervisor.onNewIntent(this@MainActivity, intent)
            activeTimeSessionChecked = true
        }
    }

    override fun onStart() {
        super.onStart()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the check runs on each
        // start on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            lifecycleScope.launch(ExceptionHandlers.default) {
                permissionHelper.isGrantedPermission(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the flag makes the next onResume run the session check again.
        activeTimeSessionChecked = false
    }

    override fun onDestroy() {
        resetViewBindingFactories()
        super.onDestroy()
    }

    private fun setupViewBindingFactories() {
        messageViewBindingFactory.setup(this)
        reactionsViewBindingFactory.setup(this)
        deletedViewBindingFactory.setup(this)
        systemViewBindingFactory.setup(this)
    }

    private fun resetViewBindingFactories() {
        // Cleared before super.onDestroy, while the activity scope is still open.
        viewHoldersPool.clear()
        messageViewBindingFactory.reset()
        reactionsViewBindingFactory.reset()
        deletedViewBindingFactory.reset()
        systemViewBindingFactory.reset()
    }

    private fun disableAutoFill() {
        // Excludes the whole view tree from autofill, not only the decor view.
        window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
}
