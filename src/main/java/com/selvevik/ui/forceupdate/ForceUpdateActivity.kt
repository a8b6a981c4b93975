/*
 * Shows a screen with one button that opens this app's page in the store chosen by the view
 * model's appUpdateStore, and leaves that screen once an update is no longer required. onCreate
 * opens a dependency scope, binds the view model to it and injects the fields before anything else
 * uses them. Each store opener tries the store app first and falls back to a web page. Each
 * onResume asks the view model to recheck; when the check returns false, the default launch intent
 * is sent and this activity finishes.
 */
package com.selvevik.ui.forceupdate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.applyDefaultFontScale
import com.selvevik.ui.common.ktx.setupLayoutDirection
import com.selvevik.ui.forceupdate.databinding.ActivityForceUpdateBinding
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.syncThemeWith
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil
import toothpick.smoothie.viewmodel.closeOnViewModelCleared

internal class ForceUpdateActivity : AppCompatActivity() {

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK clears the existing task when this activity starts, so
         * back cannot return to earlier screens.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, ForceUpdateActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    private val viewModel: ForceUpdateViewModel by inject()
    private val screenIntentsProvider: ScreenIntentsProvider by inject()
    private val themeHelper: ThemeHelper by inject()

    private lateinit var binding: ActivityForceUpdateBinding

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        applyDefaultFontScale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened and injected before any injected field is read and before
        // super.onCreate. The sub-scope name is made unique for this viewModelStore, and
        // closeOnViewModelCleared closes the scope when the view model is cleared.
        KTP.openScope(ScopeName.AppScope)
            .openSubScope(ScopeName.ForceUpdateScope.makeUniqueFor(viewModelStore))
            .installModulesFor(ScopeName.ForceUpdateScope)
            .also { scope ->
                // View models are created from the DI scope
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    ForceUpdateViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass) as T
                    }
                )
            }
            .closeOnViewModelCleared(this)
            .inject(this)

        // Theme and layout direction are applied before super.onCreate and before inflation, so
        // the inflated views use them.
        syncThemeWith(themeHelper.defaultThemeState)
        setupLayoutDirection()

        super.onCreate(savedInstanceState)

        binding = ActivityForceUpdateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Both when blocks are exhaustive over AppConfig.Store, so a new store value will not
        // compile until it gets a label here and an opener below.
        binding.btnUpdateApp.setText(
            when (viewModel.appUpdateStore) {
                AppConfig.Store.PLAY_MARKET -> R.string.mobile_app_news_card_update_button_android_googleplay
                AppConfig.Store.RU_STORE -> R.string.mobile_app_news_card_update_button_android_rustore
            }
        )

        binding.btnUpdateApp.setOnClickListener {
            when (viewModel.appUpdateStore) {
                AppConfig.Store.PLAY_MARKET -> openPlayStore()
                AppConfig.Store.RU_STORE -> openRuStore()
            }
        }
    }

    private fun openPlayStore() {
        // The market scheme needs an installed store app to handle it. If none is installed,
        // ActivityNotFoundException is thrown, and the same package id is opened as a Play web URL
        // instead.
        packageName?.let {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$it")
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$it")
                    )
                )
            }
        }
    }

    private fun openRuStore() {
        // This follows the same order as openPlayStore: the rustore scheme first, then the RuStore
        // web page when no activity handles that scheme.
        packageName?.let {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("rustore://apps.rustore.ru/app/$it")
                    )
                )
            } catch (ignored: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://apps.rustore.ru/app/$it")
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs again when the user comes back, for example after visiting the store. A
        // false result from recheckForceUpdate means the update is no longer required, so the
        // app's default entry is launched and this screen closes. Exceptions in the coroutine go
        // to ExceptionHandlers.default.
        lifecycleScope.launch(ExceptionHandlers.default) {
            if (!viewModel.recheckForceUpdate()) {
                screenIntentsProvider.getDefaultLaunchIntent().send()
                finish()
            }
        }
    }

}
