/*
 * Turns the update-state flow from the use case into a StateFlow the UI can observe. It also maps
 * a tapped state to one ActionRouter destination.
 */
package com.selvevik.ui.update.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.domain.update.app.GetAppUpdateStateUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class UpdateAppViewModel(
    getAppUpdateStateUseCase: GetAppUpdateStateUseCase,
    private val actionRouter: ActionRouter,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {
    /**
     * Until the use case first emits, subscribers see NO_UPDATES. With WhileSubscribed the
     * use-case flow runs only while the StateFlow has collectors.
     */
    val appUpdateState: StateFlow<AppUpdateState> = getAppUpdateStateUseCase().catchAll(exceptionHandler).stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(),
        AppUpdateState.NO_UPDATES)

    /**
     * The state comes in as an argument rather than from appUpdateState, so the route matches
     * whatever state the caller was showing. NO_UPDATES opens nothing.
     */
    fun onActionClick(state: AppUpdateState) {
        when (state) {
            AppUpdateState.NO_UPDATES -> Unit

            AppUpdateState.AVAILABLE_UPDATE_IN_PLAY_MARKET -> actionRouter.openPlayStore()

            AppUpdateState.AVAILABLE_UPDATE_IN_RUSTORE -> actionRouter.openAppInRuStore()

            AppUpdateState.RUSTORE_NOT_INSTALLED -> actionRouter.openRuStoreLanding()

            AppUpdateState.RUSTORE_NOT_SUPPORT -> actionRouter.openRuStore()
        }
    }
}
