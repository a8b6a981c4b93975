/*
 * Maps supported-language entries to UI rows and sets `isChecked` on those whose language code
 * matches the selected locale.
 */
package com.selvevik.ui.settings.lang.mapper

import com.selvevik.ui.settings.lang.model.LanguageUIModel
import com.selvevik.ui.settings.lang.model.SupportedLanguageUIModel
import java.util.Locale

fun List<SupportedLanguageUIModel>.toUI(selected: Locale) = map { it.toUI(selected) }

/**
 * Only language codes are compared, so a selected Locale("en", "GB") checks an entry whose locale
 * is "en".
 */
fun SupportedLanguageUIModel.toUI(selected: Locale) = LanguageUIModel(
    language = language,
    nameInNowSelectedLanguage = nameInNowSelectedLanguage,
    nameInThisLanguage = nameInThisLanguage,
    isChecked = (this.language.language == selected.language),
)
