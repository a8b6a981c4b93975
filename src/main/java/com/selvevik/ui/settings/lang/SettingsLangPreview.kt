/*
 * Renders SettingsLangScreen with every supported language mapped to UI models against a fixed
 * English locale.
 */
package com.selvevik.ui.settings.lang

import androidx.compose.runtime.Composable
import com.selvevik.ui.settings.lang.mapper.toUI
import com.selvevik.ui.settings.lang.model.getSupportedLanguages
import java.util.Locale

@Composable
internal fun SettingsLangPreview() {
    val supportedLanguages = getSupportedLanguages()
    val currentLocale = Locale.ENGLISH
    SettingsLangScreen(
        supportedLanguages.toUI(currentLocale)
    )
}
