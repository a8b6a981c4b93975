package com.selvevik.ui.settings.lang.model

import java.util.Locale

/**
 * A language the app is translated into, named in the language in use and in itself.
 */
data class SupportedLanguageUIModel(
    val language: Locale,
    val nameInNowSelectedLanguage: String,
    val nameInThisLanguage: String,
)

/**
 * The tags are those of AppConfig.supportLanguages, which the list is filtered by. Names are taken
 * anew on each read, so they follow a change of the app's language.
 */
val supportedLanguages: List<SupportedLanguageUIModel>
    @JvmName("supportedLanguagesNow")
    get() = getSupportedLanguages()

fun getSupportedLanguages(): List<SupportedLanguageUIModel> = listOf("en-US", "ru-RU").map { tag ->
    val language = Locale.forLanguageTag(tag)
    SupportedLanguageUIModel(
        language = language,
        nameInNowSelectedLanguage = language.getDisplayLanguage(Locale.getDefault()).capitalized(),
        nameInThisLanguage = language.getDisplayLanguage(language).capitalized(),
    )
}

private fun String.capitalized() = replaceFirstChar { it.titlecase() }
