/*
 * Turns the use case's workspace changes into one shared stream of the active workspace for the
 * fragment, sending upstream errors to exceptionHandler through catchAll.
 */
package com.selvevik.ui.active.workspace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.environment.entity.ActiveWorkspace
import com.selvevik.domain.environment.usecase.GetWorkspaceChangesInActiveEnvironmentUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class ActiveWorkspaceViewModel(
    private val exceptionHandler: ExceptionHandler,
    getWorkspaceActiveEnvironmentChangesUseCase: GetWorkspaceChangesInActiveEnvironmentUseCase
) : ViewModel() {

    /**
     * stateIn keeps the latest workspace and runs upstream only while collected; filterNotNull
     * drops its null seed, so collectors only see real workspaces.
     */
    val activeWorkspace: Flow<ActiveWorkspace> = getWorkspaceActiveEnvironmentChangesUseCase()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()
}
