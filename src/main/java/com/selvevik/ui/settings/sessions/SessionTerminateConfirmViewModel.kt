/*
 * The view model passes the confirm dialog's requests to two use cases: one ends a given session,
 * the other ends all other sessions. Both calls forward withKeysClean and suspend until the use
 * case returns.
 */
package com.selvevik.ui.settings.sessions

import androidx.lifecycle.ViewModel
import com.selvevik.domain.setting.session.usecase.TerminateAllOtherSessionsUseCase
import com.selvevik.domain.setting.session.usecase.TerminateSessionUseCase
import toothpick.InjectConstructor

@InjectConstructor
class SessionTerminateConfirmViewModel(
    private val terminateSessionUseCase: TerminateSessionUseCase,
    private val terminateAllOtherSessionsUseCase: TerminateAllOtherSessionsUseCase,
) : ViewModel() {

    suspend fun terminateSession(sessionId: Long, withKeysClean: Boolean) {
        terminateSessionUseCase.invoke(sessionId, withKeysClean)
    }

    suspend fun terminateAllSessions(withKeysClean: Boolean) {
        terminateAllOtherSessionsUseCase.invoke(withKeysClean)
    }
}
