/*
 * Follows the active environment and, for each non-null one, stores its active workspace id and
 * keeps that account's set of logged-out workspace ids in step with which workspaces are selected.
 * Because of transformLatest, a new environment cancels the previous selection watcher before the
 * new one starts. The in-memory snapshot of previously selected ids is the state shared between
 * invoke and handleSelectedWorkspaces. invoke suspends until the environment flow completes.
 */
package com.selvevik.data.space

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.selvevik.data.space.source.LastSessionStateDataSource
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.environment.entity.AccountEnvironment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
class LastSessionStateTracker(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val lastSessionStateDataSource: LastSessionStateDataSource
) {
    /**
     * The last list of selected ids seen, used to diff the next emission. It is cleared on start,
     * on a null environment and on every environment switch.
     */
    private val previousSelectedWorkspaceIds = mutableSetOf<Long>()

    suspend operator fun invoke() {
        previousSelectedWorkspaceIds.clear()

        activeEnvironmentDataSource.activeEnvironment
            .map { it.value }
            .transformLatest { environment ->
                if (environment == null) {
                    previousSelectedWorkspaceIds.clear()
                    // With no environment, nothing is watched. The previous watcher was already
                    // cancelled by transformLatest.
                    emitAll(emptyFlow())
                    return@transformLatest
                }

                // Each environment starts from an empty snapshot so ids of another account are not diffed.
                previousSelectedWorkspaceIds.clear()
                val accountEnvironment = environment.accountEnvironment
                // A null workspace id is passed through unchanged.
                val lastActiveWorkspaceId = environment.workspaceId?.value

                lastSessionStateDataSource.setActiveWorkspaceId(
                    accountEnvironment = accountEnvironment,
                    activeWorkspaceId = lastActiveWorkspaceId
                )

                // This suspends for as long as the selection flow runs, until a newer environment
                // cancels it.
                emitAll(handleSelectedWorkspaces(environment.accountEnvironment))
            }
            .collect()
    }

    private fun handleSelectedWorkspaces(accountEnvironment: AccountEnvironment): Flow<List<Long>> =
        selectedWorkspaceDataSource.getWorkspaces(accountId = accountEnvironment.accountId.value)
            .map { it.map(SelectedWorkspaceDto::spaceId) }
            .distinctUntilChanged()
            .onEach { workspaceIds ->
                val removedWorkspaceIds = previousSelectedWorkspaceIds - workspaceIds.toSet()
                val newWorkspaceIds = workspaceIds.toSet() - previousSelectedWorkspaceIds

                // This is a read-modify-write on the stored set. With stored {3,5}, the result is
                // {3,5}+{1}-{3} = {1,5}.
                val existedLogoutWorkspaceIds =
                    lastSessionStateDataSource.getLogoutWorkspaceIds(accountEnvironment)

                // Deselected workspaces are marked as logged out, newly selected ones are unmarked
                lastSessionStateDataSource.setLogoutWorkspaceIds(
                    accountEnvironment = accountEnvironment,
                    logoutWorkspaceIds = existedLogoutWorkspaceIds + removedWorkspaceIds - newWorkspaceIds
                )

                // The snapshot is replaced only after writing. On the first emission after a
                // clear, nothing counts as removed and every selected id is unmarked.
                previousSelectedWorkspaceIds.clear()
                previousSelectedWorkspaceIds.addAll(workspaceIds)
            }
}
