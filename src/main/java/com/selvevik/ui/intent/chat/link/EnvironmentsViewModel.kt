/*
 * Turns a numeric space id into an Environment by copying the injected global-space environment
 * with a matching workspace id. Lookups check the selected workspaces synchronously or all
 * workspaces available to the account in a suspending call, and both return null when nothing
 * matches. The remaining calls add a workspace to the selection and read one snapshot of the
 * deleted-workspace sets.
 */
package com.selvevik.ui.intent.chat.link

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
internal class EnvironmentsViewModel(
    private val environment: Environment,
    private val getSelectedWorkspaceIdsUseCase: GetSelectedWorkspaceIdsUseCase,
    private val getAllAvailableWorkspaceIdsForAccountUseCase: GetAllAvailableWorkspaceIdsForAccountUseCase,
    private val getWorkspacesDeletedUseCase: GetWorkspacesDeletedUseCase,
    private val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val getWorkspacesMeDeletedUseCase: GetWorkspacesMeDeletedUseCase,
) {

    init {
        // Construction fails with IllegalStateException unless the injected environment belongs to
        // a global space, since every lookup below copies it as the base for workspace
        // environments.
        check(environment.spaceId is GlobalspaceId)
    }

    /**
     * Passing the global space's own id returns the injected environment unchanged; any other id
     * is searched among the selected workspace ids, giving null when none matches.
     */
    fun getEnvironmentFromSelected(spaceId: Long): Environment? {
        return if (spaceId != environment.spaceId.value) {
            getSelectedWorkspaceIdsUseCase()
                .find {
                    it.value == spaceId
                }
                ?.let { environment.copy(spaceId = it) }
        } else {
            environment
        }
    }

    /**
     * A non-success result and an id absent from the available list both give null, and so does an
     * error routed through runSafe by way of onErrorNull.
     */
    suspend fun getEnvironmentFromAvailable(spaceId: Long): Environment? =
        exceptionHandler.runSafe {
            when (val result = getAllAvailableWorkspaceIdsForAccountUseCase.invoke()) {
                is GetAvailableWorkspaceIdsResult.Success ->
                    result.workspaceIds.find {
                        it.value == spaceId
                    }?.let {
                        environment.copy(spaceId = it)
                    }
                else -> null
            }

        }.onErrorNull()

    suspend fun selectedWorkspace(spaceId: SpaceId): AddWorkspacesToSelectedResult {
        return exceptionHandler.runSafe {
            // The generic SpaceId's raw value is rewrapped as a WorkspaceId, and any error is
            // reported as CONNECTION_PROBLEM instead of propagating.
            val id = WorkspaceId(spaceId.value)
            addWorkspacesToSelectedUseCase(id)
        }.onErrorValue(AddWorkspacesToSelectedResult.CONNECTION_PROBLEM)
    }

    suspend fun isWorkspaceDeleted(workspaceId: WorkspaceId): Boolean {
        // Only the flow's first emission is read, so the answer is a one-time snapshot and later
        // updates are not observed.
        return getWorkspacesDeletedUseCase().first().contains(workspaceId)
    }

    suspend fun isWorkspaceMeDeleted(workspaceId: WorkspaceId): Boolean {
        return getWorkspacesMeDeletedUseCase().first().contains(workspaceId)
    }

    fun getGlobalSpaceEnvironment(): Environment = environment
}
