/*
 * Keeps the color theme setting in step with the advanced-themes feature flag for as long as the
 * caller's coroutine keeps invoke running, with flow errors passed through catchAll to the
 * injected handler.
 */
package com.selvevik.setup

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.kit.ThemeHelper
import kotlinx.coroutines.flow.collectLatest
import toothpick.InjectConstructor

@InjectConstructor
class ThemeTracker(
    private val exceptionHandler: ExceptionHandler,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val themeHelper: ThemeHelper
) {

    suspend operator fun invoke() {
        getFeatureEnabledUseCase(Feature.ADVANCED_THEMES_ENABLED)
            .catchAll(exceptionHandler)
            .collectLatest {
                // Applies each new flag value, both enabling and disabling the theme.
                themeHelper.setColorThemeEnabled(it)
            }
    }
}
