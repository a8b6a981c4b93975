/*
 * Backs the settings screen by exposing feature-flag streams for optional sections and by turning
 * taps into navigation through AppScreenRouter. The two-factor and PIN actions each start an Rx
 * subscription, and its result picks one of two router destinations. Their handles are kept in
 * fields so onCleared can dispose them. The server helpers read the current custom server and its
 * name synchronously.
 */
package com.selvevik.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.secure.pin.code.usecase.IsPinCodeInstalledUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class SettingsViewModel(
    private val environment: Environment,
    private val getAccount: GetAccountOnceUseCase,
    private val isPinCodeInstalled: IsPinCodeInstalledUseCase,
    private val screenRouter: AppScreenRouter,
    private val getCustomServerUseCase: GetCustomServerUseCase,
    private val getCustomServerNameUseCase: GetCustomServerNameUseCase,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    exceptionHandler: ExceptionHandler,
) : ViewModel() {
    private var isPinCodeInstalledDisposable: Disposable? = null
    private var accountDisposable: Disposable? = null

    /**
     * stateIn starts with null until the flag emits, and filterNotNull hides that placeholder so
     * collectors only receive real true or false values; WhileSubscribed keeps the upstream active
     * only while something collects.
     */
    val canShowIncomingRingtones: Flow<Boolean> = getFeatureEnabledUseCase(Feature.INCOMING_RINGTONE_SETTINGS).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        null,
    ).filterNotNull()

    /**
     * Built like canShowIncomingRingtones, except that the flag stream first passes through
     * catchAll with exceptionHandler before it is shared.
     */
    val storageManagementEnabled: Flow<Boolean> = getFeatureEnabledUseCase(Feature.STORAGE_MANAGEMENT)
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        ).filterNotNull()

    /**
     * Disposing both subscriptions stops a pending account or PIN lookup from calling the router
     * once the ViewModel is cleared.
     */
    override fun onCleared() {
        isPinCodeInstalledDisposable?.dispose()
        isPinCodeInstalledDisposable = null
        accountDisposable?.dispose()
        accountDisposable = null
        super.onCleared()
    }

    /**
     * Loads the account once for the environment's account scope. If tfaEnabled is true, the
     * two-factor main screen opens; otherwise its start page opens. observeOn moves the routing
     * onto the Android main thread.
     */
    fun tfaCheck() {
        accountDisposable = getAccount
            .invokeRx(environment.getAccountEnvironment())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { account ->
                if (account.tfaEnabled) {
                    screenRouter.openTfaMain()
                } else {
                    screenRouter.openTfaStartPage()
                }
            }
    }

    /**
     * Checks if pin code is installed and open pin code settings or start code fragment.
     */
    fun openPinCodeSettings() {
        // There is no observeOn here, so the router is called on whatever thread
        // isPinCodeInstalled emits on.
        isPinCodeInstalledDisposable = isPinCodeInstalled()
            .subscribe { result ->
                if (result) {
                    screenRouter.openPinCodeSettingsScreen()
                } else {
                    screenRouter.openStartCodeScreen()
                }
            }
    }

    /**
     * Returns a snapshot of the custom server at call time, not a stream.
     */
    fun getServer() = getCustomServerUseCase().value

    fun getCustomServerName(server: Server.Custom) = getCustomServerNameUseCase(server)
}
