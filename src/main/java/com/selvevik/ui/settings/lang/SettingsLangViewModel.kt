/*
 * Supplies the language list for a settings screen and applies a language change. A
 * MutableStateFlow holds the selected Locale and feeds the `languages` StateFlow, which rebuilds
 * the list whenever the selection changes. `changeLocale` updates that selection before calling
 * the use case, so the list moves its checkmark right away. If the result is not SUCCESS, it
 * resets the selection to `appInfo.realLanguage`.
 */
package com.selvevik.ui.settings.lang

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.AppInfo
import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.setting.session.entity.ChangeLanguageResult
import com.selvevik.domain.setting.session.usecase.ChangeLanguageUseCase
import com.selvevik.ui.settings.lang.mapper.toUI
import com.selvevik.ui.settings.lang.model.LanguageUIModel
import com.selvevik.ui.settings.lang.model.supportedLanguages
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class SettingsLangViewModel(
    private val appInfo: AppInfo,
    val appConfig: AppConfig,
    private val exceptionHandler: ExceptionHandler,
    private val changeLanguageUseCase: ChangeLanguageUseCase,
) : ViewModel() {

    /**
     * Starts from the language in use, so the first emitted list checks that language.
     */
    private val selectedLanguage = MutableStateFlow(appInfo.realLanguage)

    var languageChanged: Boolean = false

    /**
     * Null until a collector subscribes and the first mapping runs. With WhileSubscribed, the
     * upstream runs only while collectors are present.
     */
    val languages: StateFlow<List<LanguageUIModel>?> = selectedLanguage
        .asStateFlow()
        .map { selected ->
            supportedLanguages
                .filter { appConfig.supportLanguages.contains(it.language) }
                .toUI(selected = selected)
        }
        .catchAll(exceptionHandler)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null,
        )

    /**
     * Suspends until the use case finishes and then returns its result unchanged, whether or not
     * it succeeded.
     */
    suspend fun changeLocale(newLocale: Locale): ChangeLanguageResult {
        // Setting the value before the call lets the UI show the new choice while the change is in
        // progress.
        selectedLanguage.value = newLocale
        val result = changeLanguageUseCase(newLocale.language)
        if (result != ChangeLanguageResult.SUCCESS) {
            // On failure, fall back to the language actually in use
            delay(500L)
            selectedLanguage.value = appInfo.realLanguage
        }
        return result
    }

}
