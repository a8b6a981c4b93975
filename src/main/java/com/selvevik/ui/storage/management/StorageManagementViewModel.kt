/*
 * Exposes device storage info from a use case as a StateFlow for the fragment, starting at null,
 * with errors passed through catchAll and the injected handler.
 */
package com.selvevik.ui.storage.management

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.storage.management.entity.StorageInfo
import com.selvevik.domain.storage.management.usecase.GetStorageInfoUseCase
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class StorageManagementViewModel(
    exceptionHandler: ExceptionHandler,
    getStorageInfoUseCase: GetStorageInfoUseCase,
) : ViewModel() {

    /**
     * With WhileSubscribed() and no timeout, the use case flow stops when the last collector
     * leaves and restarts on the next one.
     */
    val storageInfo: StateFlow<StorageInfo?> = getStorageInfoUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, started = SharingStarted.WhileSubscribed(), null)
}
