package com.selvevik.data.space

import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.WorkspaceDoesNotExistException
import com.selvevik.common.exception.WorkspaceNotActiveException
import com.selvevik.common.ktx.toFile
import com.selvevik.data.db.app.dao.AccountWorkspaceCrossRefDao
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.environment.EnvironmentCleaner
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.data.files.FileUploader
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.selvevik.data.space.saver.WorkspaceSaver
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.JoinToWorkspaceResult
import com.selvevik.domain.account.spaces.entity.RemoveWorkspacesFromSelectedResult
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import com.selvevik.network.api.apis.SessionControllerApi
import com.selvevik.network.api.apis.WorkspaceControllerV2Api
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api
import com.selvevik.network.api.models.ArchiveMultipleWorkspacesRequest
import com.selvevik.network.api.models.ArchiveWorkspaceRequest
import com.selvevik.network.api.models.CreateWorkspaceRequest
import com.selvevik.network.api.models.InviteCodeRequest
import com.selvevik.network.api.models.SignInWorkspace
import com.selvevik.network.api.models.WorkspaceUpdateRequest
import com.selvevik.network.api.models.WorkspacesRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef
import com.selvevik.network.encryption.mapper.toRID
import com.selvevik.network.ktx.isNetworkException
import com.selvevik.network.utils.isGlobalspace
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * The account's workspaces as seen from one environment: the space controllers act on the
 * environment's own workspace, the account controllers on the account.
 */
internal class AccountSpacesRepositoryImpl(
    private val accountControllerApi: AccountControllerApi,
    internal val workspaceSpaceControllerApi: WorkspaceSpaceControllerApi,
    private val workspaceSpaceControllerV2Api: WorkspaceSpaceControllerV2Api,
    private val workspaceControllerV2Api: WorkspaceControllerV2Api,
    internal val sessionControllerApi: SessionControllerApi,
    private val accountWorkspaceCrossRefDao: AccountWorkspaceCrossRefDao,
    sessionDataSource: SessionDataSource,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val environment: Environment,
    private val authorizationControllerV2Api: AuthorizationControllerV2Api,
    private val workspaceSaver: WorkspaceSaver,
    private val unreadMessagesInWorkspacesDataSource: UnreadMessagesInWorkspacesDataSource,
    private val environmentCleaner: EnvironmentCleaner,
    private val spacePicker: SpacePicker,
    private val workspaceDao: WorkspaceDao,
    private val fileUploader: FileUploader,
    environmentPreferences: EnvironmentPreferences,
    activeEnvironmentDataSource: ActiveEnvironmentDataSource,
) : AccountSpacesRepository {

    private val accountId get() = environment.accountId

    override fun createNewWorkspace(image: LocalRID?, name: String, description: String): Single<WorkspaceId> =
        rxSingle(Dispatchers.IO) {
            val photo = image?.let { fileUploader.uploadImage(it.toFile()) }?.toApiResourceRef()
            val workspace = authorizationControllerV2Api.createWorkspace(
                CreateWorkspaceRequest(SignInWorkspace(name = name, description = description, photo = photo))
            )
            workspaceSaver.saveWorkspace(workspace, accountId, autoAdded = false)
            selectedWorkspaceDataSource.addWorkspaces(listOf(SelectedWorkspaceDto(accountId.value, workspace.id)))
            WorkspaceId(workspace.id)
        }

    /**
     * Updates the environment's own workspace; a local image is uploaded first.
     */
    override suspend fun updateWorkspace(name: String, description: String, image: RID?): UpdateWorkspaceResult =
        try {
            val imageRID = when (image) {
                is LocalRID -> fileUploader.uploadImage(image.toFile())
                is RemoteRID -> image
                null -> null
            }
            val updated = withContext(Dispatchers.IO) {
                AccountSpacesRepositoryImplWorkspaceUpdate(
                    this@AccountSpacesRepositoryImpl,
                    WorkspaceUpdateRequest(name = name, image = imageRID?.toApiResourceRef(), description = description),
                ).invoke()
            }
            workspaceDao.update(updated.id, updated.name, updated.description.orEmpty(), updated.image?.toRID())
            UpdateWorkspaceResult.SUCCESS
        } catch (e: Throwable) {
            if (e.isNetworkException()) UpdateWorkspaceResult.CONNECTION_PROBLEM else throw e
        }

    override suspend fun archiveWorkspace(workspaceId: WorkspaceId): DeleteWorkspaceResult =
        removeFromServer(listOf(workspaceId)) {
            workspaceSpaceControllerV2Api.archiveWorkspace(ArchiveWorkspaceRequest(workspaceId.value))
        }

    override suspend fun archiveMultipleWorkspaces(workspaceIds: List<WorkspaceId>): DeleteWorkspaceResult =
        removeFromServer(workspaceIds) {
            workspaceControllerV2Api.archiveMultipleWorkspaces(ArchiveMultipleWorkspacesRequest(workspaceIds.map { it.value }))
        }

    override suspend fun deleteWorkspace(workspaceId: WorkspaceId): DeleteWorkspaceResult =
        removeFromServer(listOf(workspaceId)) {
            workspaceSpaceControllerV2Api.deleteWorkspace(ArchiveWorkspaceRequest(workspaceId.value))
        }

    /**
     * After the server call succeeds the workspaces stay selected, marked deleted.
     */
    private suspend fun removeFromServer(workspaceIds: List<WorkspaceId>, call: suspend () -> Unit): DeleteWorkspaceResult =
        try {
            withContext(Dispatchers.IO) { call() }
            val ids = workspaceIds.map { it.value }
            workspaceDao.markDeleted(ids)
            selectedWorkspaceDataSource.markWorkspacesDeleted(accountId.value, ids)
            DeleteWorkspaceResult.SUCCESS
        } catch (_: WorkspaceDoesNotExistException) {
            DeleteWorkspaceResult.WORKSPACE_DELETED
        } catch (_: WorkspaceNotActiveException) {
            DeleteWorkspaceResult.WORKSPACE_DELETED
        } catch (e: Throwable) {
            if (e.isNetworkException()) DeleteWorkspaceResult.CONNECTION_PROBLEM else throw e
        }

    override suspend fun getAllAvailableWorkspaceIdsForAccount(): GetAvailableWorkspaceIdsResult =
        try {
            val workspaces = withContext(Dispatchers.IO) { accountControllerApi.getAllWorkspaces() }
            GetAvailableWorkspaceIdsResult.Success(
                workspaces.availableWorkspaces.filterNot { it.isGlobalspace }.map { WorkspaceId(it.id) }
            )
        } catch (e: Throwable) {
            if (e.isNetworkException()) GetAvailableWorkspaceIdsResult.Failure.CONNECTION_PROBLEM else throw e
        }

    override suspend fun getAllAvailableWorkspacesForAccount(): GetAvailableWorkspacesResult =
        spacePicker.pickAvailableWorkspacesOnce(environment.accountEnvironment)

    /**
     * The server is told first; the local flag changes only after it accepted.
     */
    override fun updateNotifications(workspaceId: WorkspaceId, enable: Boolean): Completable =
        rxCompletable(Dispatchers.IO) {
            AccountSpacesRepositoryImplNotificationUpdate(this@AccountSpacesRepositoryImpl, enable, workspaceId).invoke()
            accountWorkspaceCrossRefDao.updateNotifications(accountId.value, workspaceId.value, enable)
        }

    override fun getNotificationsEnable(workspaceId: WorkspaceId): Flow<Boolean> =
        getWorkspaceState(workspaceId)
            .map { (it as? WorkspaceState.Loaded)?.notificationsIsEnabled ?: false }
            .distinctUntilChanged()

    /**
     * Joining saves the workspace and selects it, as creating does; making it active is left to
     * the caller.
     */
    override suspend fun joinToWorkspaceByInvite(invitationCode: String): JoinToWorkspaceResult =
        try {
            val workspace = withContext(Dispatchers.IO) {
                authorizationControllerV2Api.joinUserToWorkspaceByInvite(InviteCodeRequest(invitationCode))
            }
            workspaceSaver.saveWorkspace(workspace, accountId, autoAdded = false)
            selectedWorkspaceDataSource.addWorkspaces(listOf(SelectedWorkspaceDto(accountId.value, workspace.id)))
            JoinToWorkspaceResult.Success(WorkspaceId(workspace.id))
        } catch (e: Throwable) {
            if (e.isNetworkException()) JoinToWorkspaceResult.Failure.CONNECTION_PROBLEM else throw e
        }

    override fun getWorkspaceState(workspaceId: WorkspaceId): Flow<WorkspaceState> =
        spacePicker.pickSelectedWorkspaceState(environment.accountEnvironment, workspaceId)

    override fun getSelectedSpacesWithUpdates(): Flow<List<Space>> =
        spacePicker.pickSelectedSpaces(environment.accountEnvironment)

    override fun getSelectedWorkspacesState(): Flow<List<WorkspaceState>> =
        spacePicker.pickSelectedWorkspacesState(environment.accountEnvironment)

    /**
     * Only usable selected workspaces count: deleted, left and unloaded ones are skipped.
     */
    override fun hasUnreadMessagesInWorkspaces(exceptWorkspace: WorkspaceId): Flow<Boolean> =
        combine(
            unreadMessagesInWorkspacesDataSource.unreadMessages,
            selectedWorkspaceDataSource.getWorkspaces(accountId.value),
        ) { unreadMessages, selected ->
            val workspaceIds = selected
                .filterNot { it.deleted || it.meDeleted || it.loadingError }
                .map { it.spaceId }
                .toSet() - exceptWorkspace.value
            unreadMessages.any { it.workspaceId in workspaceIds && it.unreadMessages.numberOfUnreadMessages > 0 }
        }.distinctUntilChanged()

    /**
     * Removing is local: each workspace's environment is cleaned, which drops it from the selection.
     */
    override suspend fun removeWorkspacesFromSelected(workspaceIds: List<WorkspaceId>): RemoveWorkspacesFromSelectedResult {
        workspaceIds.forEach { workspaceId ->
            environmentCleaner.clean(Environment(environment.server, accountId, workspaceId), withKeysClean = false)
        }
        return RemoveWorkspacesFromSelectedResult.SUCCESS
    }

    /**
     * Workspaces the server no longer gives the account are not added, and give WORKSPACE_REMOVED.
     */
    override suspend fun addWorkspacesToSelected(
        workspaceIds: List<WorkspaceId>,
        autoAdded: Boolean,
    ): AddWorkspacesToSelectedResult =
        try {
            val ids = workspaceIds.map { it.value }
            val workspaces = withContext(Dispatchers.IO) {
                accountControllerApi.getWorkspaces(WorkspacesRequest(workspaceIds = ids)).availableWorkspaces
            }
            if (!workspaces.map { it.id }.containsAll(ids)) {
                AddWorkspacesToSelectedResult.WORKSPACE_REMOVED
            } else {
                workspaceSaver.saveWorkspaces(workspaces, accountId, autoAdded)
                selectedWorkspaceDataSource.restoreWorkspaces(accountId.value, ids)
                selectedWorkspaceDataSource.addWorkspaces(ids.map { SelectedWorkspaceDto(accountId.value, it) })
                AddWorkspacesToSelectedResult.SUCCESS
            }
        } catch (_: WorkspaceDoesNotExistException) {
            AddWorkspacesToSelectedResult.WORKSPACE_REMOVED
        } catch (_: WorkspaceNotActiveException) {
            AddWorkspacesToSelectedResult.WORKSPACE_REMOVED
        } catch (e: Throwable) {
            if (e.isNetworkException()) AddWorkspacesToSelectedResult.CONNECTION_PROBLEM else throw e
        }

    /**
     * Applies to the environment's own workspace.
     */
    override fun updateAutoAddedWorkspaceState(autoAdded: Boolean): Completable =
        rxCompletable(Dispatchers.IO) {
            accountWorkspaceCrossRefDao.updateAutoAdded(accountId.value, environment.spaceId.value, autoAdded)
        }

    override fun getSelectedWorkspaceIds(): List<WorkspaceId> =
        selectedWorkspaceDataSource.getWorkspacesOnce(accountId.value).map { WorkspaceId(it.spaceId) }

    override fun getWorkspacesDeleted(): Flow<List<WorkspaceId>> =
        getSelectedWorkspacesState()
            .map { states ->
                states.mapNotNull { state ->
                    (state.workspace as? Workspace.Loaded)?.takeIf { it.deleted }?.id
                }
            }
            .distinctUntilChanged()

    override fun getWorkspacesMeDeleted(): Flow<List<WorkspaceId>> =
        AccountSpacesRepositoryImplMappedFlow(getSelectedWorkspacesState()).distinctUntilChanged()
}
