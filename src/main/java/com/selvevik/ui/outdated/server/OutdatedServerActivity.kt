/*
 * Shows a screen for an outdated server and leaves it once a recheck reports the server is no
 * longer outdated. onCreate builds a Toothpick sub-scope tied to this activity's ViewModelStore,
 * binds the view model to that scope and injects the fields, all before super.onCreate. Each
 * onResume reruns the check through the view model, and on false it sends the default launch
 * intent and finishes.
 */
package com.selvevik.ui.outdated.server

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.syncThemeWith
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import com.selvevik.ui.out.of.date.server.databinding.ActivityOutdatedServerBinding
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

class OutdatedServerActivity : AppCompatActivity() {

    /**
     * These delegates are filled by scope.inject(this) in onCreate, so they are usable only after
     * that call.
     */
    private val viewModel: OutdatedServerViewModel by inject()
    private val screenIntentsProvider: ScreenIntentsProvider by inject()
    private val themeHelper: ThemeHelper by inject()

    private lateinit var binding: ActivityOutdatedServerBinding

    /**
     * Font scale is applied right after the base context is attached, before any layout is
     * inflated.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applyDefaultFontScale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // makeUniqueFor(viewModelStore) gives each activity instance's store its own sub-scope
        // name, so separate instances do not share one OutdatedServerScope.
        val scope = KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.OutdatedServerScope.makeUniqueFor(viewModelStore))
            .installModulesFor(ScopeName.OutdatedServerScope)
        // The factory resolves the view model from the Toothpick scope, so ViewModelProvider
        // stores a scope-built instance in this activity's ViewModelStore.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            OutdatedServerViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return scope.getInstance(modelClass)
                }
            }
        )
        // The scope is closed when the view model is cleared, which ties its lifetime to the
        // ViewModelStore rather than to this activity instance.
        scope.closeOnViewModelCleared(this).inject(this)
        syncThemeWith(themeHelper.defaultThemeState)
        setupLayoutDirection()

        // Theme and layout direction have already been applied by this point, ahead of
        // super.onCreate and the inflation below.
        super.onCreate(savedInstanceState)

        binding = ActivityOutdatedServerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()

        // The check runs on every resume, so coming back to the screen rechecks the server.
        // Exceptions go to ExceptionHandlers.default, and the activity stays open when one occurs.
        lifecycleScope.launch(ExceptionHandlers.default) {
            // false means the server is no longer outdated.
            if (!viewModel.recheckOutdatedServer()) {
                screenIntentsProvider.getDefaultLaunchIntent().send()
                finish()
            }
        }
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, OutdatedServerActivity::class.java).apply {
                // CLEAR_TASK together with NEW_TASK clears the existing task, leaving this
                // activity as the only one in its task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
