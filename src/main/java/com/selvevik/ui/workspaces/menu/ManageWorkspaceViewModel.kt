package com.selvevik.ui.workspaces.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.account.spaces.usecase.ArchiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.DeleteWorkspaceUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class ManageWorkspaceViewModel(
    internal val environment: Environment,
    private val archiveWorkSpaceUseCase: ArchiveWorkspaceUseCase,
    private val deleteWorkSpaceUseCase: DeleteWorkspaceUseCase,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    val isDeleteWorkspaceAvailable: Flow<Boolean> = getFeatureEnabledUseCase(Feature.DELETE_WORKSPACE)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()


    suspend fun deleteWorkspace(): DeleteWorkspaceResult {
        val id = (environment.spaceId as WorkspaceId)
        return deleteWorkSpaceUseCase(workspaceId = id)
    }

    suspend fun archiveWorkspace(): DeleteWorkspaceResult {
        val id = (environment.spaceId as WorkspaceId)
        return archiveWorkSpaceUseCase(workspaceId = id)
    }

    fun getEnvironment(): Environment {
        return environment
    }

}
