/*
 * Exposes force-update state to ForceUpdateIntentHandler through three injected use cases.
 * appUpdateStore is resolved once at construction, forceUpdate calls its use case again on every
 * read, and recheckForceUpdate suspends while the check use case runs.
 */
package com.selvevik.ui.forceupdate

import androidx.lifecycle.ViewModel
import com.selvevik.common.configuration.AppConfig
import com.selvevik.domain.forceupdate.usecase.CheckForceUpdateUseCase
import com.selvevik.domain.forceupdate.usecase.GetForceUpdateUseCase
import com.selvevik.domain.update.app.GetAppUpdateStoreUseCase
import toothpick.InjectConstructor

@InjectConstructor
internal class ForceUpdateViewModel(
    private val getForceUpdateUseCase: GetForceUpdateUseCase,
    private val checkForceUpdateUseCase: CheckForceUpdateUseCase,
    getAppUpdateStoreUseCase: GetAppUpdateStoreUseCase
) : ViewModel() {

    val appUpdateStore: AppConfig.Store = getAppUpdateStoreUseCase()

    val forceUpdate: Boolean
        get() = getForceUpdateUseCase()

    suspend fun recheckForceUpdate(): Boolean = checkForceUpdateUseCase()
}
