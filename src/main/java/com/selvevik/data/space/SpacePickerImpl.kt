package com.selvevik.data.space

import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSourceKeyValueProvider
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.saver.WorkspaceSaver
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import com.selvevik.domain.space.entity.Globalspace
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.network.api.models.WorkspaceProfile
import com.selvevik.network.api.models.WorkspacesRequest
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.network.utils.isGlobalspace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor

@InjectConstructor
internal class SpacePickerImpl(
    private val spaceStateCache: SpaceStateCache,
    private val workspaceAccountCrossRefDao: AccountWorkspaceCrossRefDao,
    private val unreadMessagesInWorkspacesDataSourceProvider: UnreadMessagesInWorkspacesDataSourceKeyValueProvider,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val workspaceSaver: WorkspaceSaver,
    private val accountApiClientProvider: AccountApiClientProvider,
    private val sessionDataSource: SessionDataSource,
) : SpacePicker {

    override suspend fun pickSpace(environment: Environment): Space =
        when (val spaceId = environment.spaceId) {
            is GlobalspaceId -> Globalspace(spaceId)
            is WorkspaceId -> pickSelectedWorkspaceStateOnce(
                accountEnvironment = environment.accountEnvironment,
                workspaceId = spaceId
            ).workspace
        }

    override fun pickSelectedSpaces(accountEnvironment: AccountEnvironment): Flow<List<Space>> {
        val globalspace = Globalspace(
            GlobalspaceId(
                sessionDataSource.getSession(accountEnvironment)!!.globalspaceId
            )
        )

        return pickSelectedWorkspacesState(accountEnvironment = accountEnvironment)
            .map { states -> listOf(globalspace) + states.map(WorkspaceState::workspace) }
    }

    override fun pickSelectedWorkspacesState(accountEnvironment: AccountEnvironment) =
        spaceStateCache.getOrPut(accountEnvironment) {
            combine(
                selectedWorkspaceDataSource.getWorkspaces(accountEnvironment.accountId.value),
                unreadMessagesInWorkspacesDataSourceProvider.getInstance(accountEnvironment.accountId)
                    .unreadMessages,
                workspaceAccountCrossRefDao.getWithWorkspace(accountEnvironment.accountId.value)
                    .onStart {
                        if (isNotLoadedSelectedWorkspaces(accountEnvironment = accountEnvironment)) {
                            loadSelectedWorkspaces(accountEnvironment = accountEnvironment)
                        }
                    }
            ) { workspaces, unreadMessages, workspaceAccountCrossRefs ->
                val groupedLoadingErrors = workspaces.groupBy { it.loadingError }
                val workspacesWithLoadingError = groupedLoadingErrors[true].orEmpty()
                val workspaceIdsWithoutLoadingError = groupedLoadingErrors[false]
                    .orEmpty()
                    .toSet()
                    .map { it.spaceId }

                val crossRefWorkspaceIds = workspaceAccountCrossRefs.map { it.workspace.id }

                if (!crossRefWorkspaceIds.containsAll(workspaceIdsWithoutLoadingError)) {
                    return@combine null
                }

                val unreadCountInWorkspaces = unreadMessages.associateBy { it.workspaceId }

                val workspacesWithoutLoadingError = workspaceAccountCrossRefs.map { crossRef ->
                    crossRef.toWorkspaceState(unreadCountInWorkspaces)
                }

                workspacesWithoutLoadingError + workspacesWithLoadingError.map {
                    WorkspaceState.LoadingError(
                        Workspace.LoadingError(WorkspaceId(it.spaceId))
                    )
                }
            }.filterNotNull()
        }.filterNotNull()

    override suspend fun pickSelectedWorkspacesStateOnce(accountEnvironment: AccountEnvironment) =
        pickSelectedWorkspacesState(accountEnvironment = accountEnvironment).first()

    override fun pickSelectedWorkspaceState(
        accountEnvironment: AccountEnvironment,
        workspaceId: WorkspaceId
    ) =
        pickSelectedWorkspacesState(accountEnvironment = accountEnvironment)
            .mapNotNull { workspaceStates ->
                workspaceStates.firstOrNull { workspaceState ->
                    workspaceState.workspace.id == workspaceId
                }
            }
            .distinctUntilChanged()

    override suspend fun pickSelectedWorkspaceStateOnce(
        accountEnvironment: AccountEnvironment,
        workspaceId: WorkspaceId
    ) =
        pickSelectedWorkspaceState(
            accountEnvironment = accountEnvironment,
            workspaceId = workspaceId
        ).first()

    private suspend fun getDeletedWorkspacesIds(
        accountEnvironment: AccountEnvironment
    ) =
        selectedWorkspaceDataSource.getWorkspaces(accountEnvironment.accountId.value)
            .first()
            .filter { it.deleted }
            .map { it.spaceId }

    private suspend fun getMeDeletedWorkspacesIds(accountEnvironment: AccountEnvironment) =
        selectedWorkspaceDataSource.getWorkspaces(accountEnvironment.accountId.value)
            .first()
            .filter { it.meDeleted }
            .map { it.spaceId }

    override suspend fun pickAvailableWorkspacesOnce(
        accountEnvironment: AccountEnvironment
    ): GetAvailableWorkspacesResult =
        try {
            var canDeletedWorkspacesIds = emptyList<WorkspaceId>()

            val availableWorkspaces = withContext(Dispatchers.IO) {
                val deletedIds = getDeletedWorkspacesIds(accountEnvironment = accountEnvironment)
                val meDeletedIds = getMeDeletedWorkspacesIds(accountEnvironment = accountEnvironment)
                accountApiClientProvider.getClient(accountEnvironment = accountEnvironment)
                    .accountControllerApi
                    .getAllWorkspaces()
                    .availableWorkspaces
                    .filterNot { it.isGlobalspace }
                    .also { availableWorkspaces ->
                        canDeletedWorkspacesIds = availableWorkspaces
                            .filter { availableWorkspace ->
                                when (WorkspaceProfile.UserRole.valueOf(availableWorkspace.userRole)) {
                                    WorkspaceProfile.UserRole.OWNER, WorkspaceProfile.UserRole.ADMIN -> true
                                    WorkspaceProfile.UserRole.USER -> false
                                }
                            }
                            .map { WorkspaceId(it.id) }
                    }
                    .filter { !meDeletedIds.contains(it.id) }
                    .map { it.toWorkspaceFromAvailable(isDeleted = deletedIds.contains(it.id)) }
            }

            val selectedWorkspaceIds = pickSelectedWorkspacesStateOnce(accountEnvironment)
                .map { it.workspace.id }

            GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(
                availableWorkspaces.map {
                    AvailableWorkspace(
                        selected = selectedWorkspaceIds.contains(it.id),
                        canDelete = canDeletedWorkspacesIds.contains(it.id),
                        workspace = it
                    )
                }
            )
        } catch (e: Exception) {
            if (e.isNetworkException()) {
                GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM
            } else {
                throw e
            }
        }

    /**
     * Returns true when some selected workspaces without a loading error are missing from the
     * cached state or, when nothing is cached, from the database.
     */
    private suspend fun isNotLoadedSelectedWorkspaces(accountEnvironment: AccountEnvironment): Boolean {
        val selectedWorkspaceIdsThatWasLoaded = selectedWorkspaceDataSource
            .getWorkspacesOnce(accountId = accountEnvironment.accountId.value)
            .filterNot { it.loadingError }
            .map { it.spaceId }

        if (selectedWorkspaceIdsThatWasLoaded.isEmpty()) {
            return false
        }

        val loadedWorkspaceIds = spaceStateCache.get(accountEnvironment)
            ?.value
            ?.map { it.workspace.id.value }
            ?: workspaceAccountCrossRefDao.getWorkspaceIds(accountId = accountEnvironment.accountId.value)

        return !loadedWorkspaceIds.containsAll(selectedWorkspaceIdsThatWasLoaded)
    }

    private suspend fun loadSelectedWorkspaces(accountEnvironment: AccountEnvironment) {
        val previousSelectedWorkspacesIds = selectedWorkspaceDataSource
            .getWorkspacesOnce(accountId = accountEnvironment.accountId.value)
            .filterNot { it.loadingError }
            .map { it.spaceId }
            .toSet()

        val availableWorkspacesIds = withContext(Dispatchers.IO) {
            accountApiClientProvider.getClient(accountEnvironment = accountEnvironment)
                .accountControllerApi
                .getAllWorkspaces()
                .availableWorkspaces
                .filterNot { it.isGlobalspace }
                .map { it.id }
                .toSet()
        }

        previousSelectedWorkspacesIds
            .minus(availableWorkspacesIds)
            .forEach { workspaceId ->
                selectedWorkspaceDataSource.markWorkspaceLoadingError(
                    accountId = accountEnvironment.accountId.value,
                    spaceId = workspaceId
                )
            }

        val workspaceIdsToLoad = availableWorkspacesIds
            .intersect(previousSelectedWorkspacesIds)
            .toList()

        if (workspaceIdsToLoad.isNotEmpty()) {
            val workspacesFromServer = withContext(Dispatchers.IO) {
                accountApiClientProvider.getClient(accountEnvironment = accountEnvironment)
                    .accountControllerApi
                    .getWorkspaces(WorkspacesRequest(workspaceIds = workspaceIdsToLoad))
                    .availableWorkspaces
            }

            workspaceSaver.saveWorkspaces(
                workspaceProfiles = workspacesFromServer,
                accountId = accountEnvironment.accountId,
                autoAdded = false
            )
        }
    }

    override suspend fun syncSelectedWorkspace(accountEnvironment: AccountEnvironment, workspaceId: WorkspaceId) {
        pickSelectedWorkspaceStateOnce(accountEnvironment, workspaceId)
    }
}
