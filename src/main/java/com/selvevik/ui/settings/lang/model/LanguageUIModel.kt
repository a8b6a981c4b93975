package com.selvevik.ui.settings.lang.model

import java.util.Locale

data class LanguageUIModel(
    val language: Locale,
    val nameInNowSelectedLanguage: String,
    val nameInThisLanguage: String,
    val isChecked: Boolean,
)
