/*
 * Watches three state flows from the moment the ViewModel is created and opens a blocking screen
 * when one of them reports true. It also lets the UI check whether the active session has timed
 * out. The init block combines the force-update, outdated-server and unavailable-server flows and
 * collects them in viewModelScope, so routing stops when the ViewModel is cleared.
 * checkActiveSessionTime runs only when called and routes through defaultLaunch once the session
 * has expired.
 */
package com.selvevik.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.forceupdate.usecase.SubscribeForceUpdateStateUseCase
import com.selvevik.domain.outdated.server.usecase.GetOutdatedServerStateUseCase
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class MainViewModel(
    private val screenRouter: AppScreenRouter,
    private val appScreenRouter: AppScreenRouter,
    private val subscribeForceUpdateState: SubscribeForceUpdateStateUseCase,
    private val getOutdatedServerStateUseCase: GetOutdatedServerStateUseCase,
    private val getUnavailableServerStateUseCase: GetUnavailableServerStateUseCase,
    private val isActiveTimeSessionExpired: IsActiveTimeSessionExpiredUseCase
) : ViewModel() {

    init {
        // An exception thrown by the flows or by the router calls is delivered to
        // ExceptionHandlers.default, which is passed here as part of the coroutine context.
        viewModelScope.launch(ExceptionHandlers.default) {
            // combine first emits once each of the three flows has produced a value, then again on
            // every new value from any of them, using the latest value of each.
            combine(
                subscribeForceUpdateState(),
                getOutdatedServerStateUseCase(),
                getUnavailableServerStateUseCase()
            ) { isForceUpdate, isOutdatedServer, isUnavailableServer ->
                when {
                    // The checks run in priority order, so if force update and outdated server are
                    // both true, only openForceUpdate runs; when all three are false, nothing is
                    // opened.
                    isForceUpdate -> screenRouter.openForceUpdate()
                    isOutdatedServer -> screenRouter.openOutdatedServer()
                    isUnavailableServer -> screenRouter.openUnavailableServer()
                }
            }.collect()
        }
    }

    /**
     * Does nothing while the session is still valid; every call made after expiry calls
     * defaultLaunch again.
     */
    fun checkActiveSessionTime() {
        if (isActiveTimeSessionExpired()) {
            appScreenRouter.defaultLaunch()
        }
    }
}
