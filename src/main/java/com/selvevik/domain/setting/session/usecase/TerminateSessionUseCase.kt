/*
 * A suspending use case that forwards one session id and the withKeysClean flag to the
 * repository's terminateSession by named arguments and returns nothing.
 */
package com.selvevik.domain.setting.session.usecase

import com.selvevik.domain.setting.session.SettingSessionRepository
import toothpick.InjectConstructor

@InjectConstructor
class TerminateSessionUseCase(
    private val repository: SettingSessionRepository,
) {

    suspend operator fun invoke(sessionId: Long, withKeysClean: Boolean) {
        repository.terminateSession(
            sessionId = sessionId,
            withKeysClean = withKeysClean,
        )
    }
}
