/*
 * A suspending use case that passes the withKeysClean flag unchanged to the repository's
 * terminateAllOtherSessions and returns nothing.
 */
package com.selvevik.domain.setting.session.usecase

import com.selvevik.domain.setting.session.SettingSessionRepository
import toothpick.InjectConstructor

@InjectConstructor
class TerminateAllOtherSessionsUseCase(
    private val repository: SettingSessionRepository,
) {

    suspend operator fun invoke(withKeysClean: Boolean) {
        repository.terminateAllOtherSessions(withKeysClean)
    }
}
