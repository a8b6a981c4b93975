/*
 * Shows the app-language settings screen as Compose content hosted in a fragment. onCreate binds
 * the view model to a DI sub-scope and injects fields. The UI appears once the view model's
 * language list is non-null. A chosen locale goes through changeLocale, which asks the view model
 * to switch. On success it applies the locale app-wide and sets a view-model flag that onStart
 * turns into a one-time confirmation snackbar.
 */
package com.selvevik.ui.settings.lang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.setting.session.entity.ChangeLanguageResult
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.compose.MessengerTheme
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import java.util.Locale
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsLangFragment : Fragment() {
    companion object {
        fun newInstance(): SettingsLangFragment {
            return SettingsLangFragment()
        }
    }

    internal val viewModel: SettingsLangViewModel by inject()
    private val themeHelper: ThemeHelper by inject()
    private val exceptionHandler: ExceptionHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModelScope = openActivityViewModelSubScope(ScopeName.SettingsLangScope)
        // The view model is created by the DI scope
        ViewModelUtil.installViewModelBinding(
            viewModelScope,
            this,
            SettingsLangViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Every ViewModel request from this fragment is served by the sub-scope, so the
                // view model gets its dependencies from that scope.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelScope.getInstance(modelClass)
            },
        )
        // Injection runs before super.onCreate, so viewModel, themeHelper and exceptionHandler are
        // ready before any later lifecycle callback reads them.
        viewModelScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle ends, so it does not
        // outlive the view while the fragment sits on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val uiState = viewModel.languages.collectAsStateWithLifecycle()
            // Nothing is drawn while the list is null, but the state is still collected, so the
            // screen recomposes when the list arrives.
            if (uiState.value == null) return@setContent

            MessengerTheme(theme = themeHelper.defaultTheme) {
                LanguageContent(this@SettingsLangFragment, uiState)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is reset before the snackbar is shown, so the message appears only once after a
        // successful change.
        if (viewModel.languageChanged) {
            viewModel.languageChanged = false
            showBottomSnackbar(R.string.mobile_snackbar_lang_changed)
        }
    }

    internal fun changeLocale(newLocale: Locale) {
        // The work is tied to the view lifecycle and is cancelled if the view is destroyed
        // mid-request.
        viewLifecycleScope.launch {
            exceptionHandler.runSafe {
                when (viewModel.changeLocale(newLocale)) {
                    ChangeLanguageResult.SUCCESS -> {
                        // NOTE: Set new app compat locale
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(newLocale))
                        // Setting application locales can recreate the activity, so the
                        // confirmation is deferred to onStart through the view-model flag instead
                        // of being shown here.
                        viewModel.languageChanged = true
                    }

                    ChangeLanguageResult.CONNECTION_PROBLEM -> {
                        showBottomDangerSnackbar(R.string.mobile_no_internet_connection_exception)
                    }
                }
            }.onError {
                // Exceptions thrown during the change are caught by runSafe and reported with a
                // generic connection message.
                showBottomDangerSnackbar(R.string.mobile_unknown_connection_exception)
            }
        }
    }
}
