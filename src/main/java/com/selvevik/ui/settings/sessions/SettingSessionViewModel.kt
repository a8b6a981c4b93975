/*
 * Turns the use case's session results into one shared state flow for the fragment, and exposes
 * the environment the fragment passes to its dialogs.
 */
package com.selvevik.ui.settings.sessions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.setting.session.entity.SessionsResult
import com.selvevik.domain.setting.session.usecase.GetSessionsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class SettingSessionViewModel(
    val environment: Environment,
    getSessionsUseCase: GetSessionsUseCase
) : ViewModel() {

    /**
     * stateIn needs a starting value, so null is used and then removed by filterNotNull;
     * collectors get only real results, and a new collector first sees the latest one.
     * WhileSubscribed() with no delay stops the use case as soon as the last collector leaves.
     */
    val sessions: Flow<SessionsResult> = getSessionsUseCase()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = null
        )
        .filterNotNull()
}
