/*
 * A suspending use case that passes the language string to the repository's changeLanguage and
 * returns the result unchanged, with Toothpick building it through constructor injection.
 */
package com.selvevik.domain.setting.session.usecase

import com.selvevik.domain.setting.session.SettingSessionRepository
import com.selvevik.domain.setting.session.entity.ChangeLanguageResult
import toothpick.InjectConstructor

@InjectConstructor
class ChangeLanguageUseCase(
    private val repository: SettingSessionRepository,
) {

    suspend operator fun invoke(language: String): ChangeLanguageResult {
        return repository.changeLanguage(language)
    }
}
