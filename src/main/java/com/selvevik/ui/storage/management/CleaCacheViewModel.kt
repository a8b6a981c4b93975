/*
 * Lets the UI start clearing the cache and follow its progress as UI models.
 */
package com.selvevik.ui.storage.management

import androidx.lifecycle.ViewModel
import com.selvevik.domain.storage.management.usecase.ClearCacheUseCase
import com.selvevik.ui.storage.management.mapper.toUI
import com.selvevik.ui.storage.management.model.ClearCacheStateUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class CleaCacheViewModel(
    private val clearCacheUseCase: ClearCacheUseCase,
) : ViewModel() {
    /**
     * Each state the use case's flow emits becomes a UI model through toUI, in the order it was
     * emitted.
     */
    suspend fun clearCache(): Flow<ClearCacheStateUIModel> =
        clearCacheUseCase().map { it.toUI() }
}
