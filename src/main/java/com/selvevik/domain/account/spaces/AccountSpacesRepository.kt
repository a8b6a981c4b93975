/*
 * Declares the account-level contract for workspaces: creating, editing, archiving and deleting
 * them, listing those available to the account, toggling notifications, joining by invite, and
 * keeping the account's selected set. One-shot calls either return RxJava Single or Completable,
 * or are suspend functions that report outcomes through the result enums and sealed types in the
 * entity package. State that changes over time is exposed as Flow streams.
 */
package com.selvevik.domain.account.spaces

import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.JoinToWorkspaceResult
import com.selvevik.domain.account.spaces.entity.RemoveWorkspacesFromSelectedResult
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.space.entity.Space
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface AccountSpacesRepository {

    /**
     * Takes a LocalRID image, while updateWorkspace takes an RID; both are nullable.
     */
    fun createNewWorkspace(
        image: LocalRID?,
        name: String,
        description: String,
    ): Single<WorkspaceId>

    /**
     * Has no workspace id parameter, so which workspace is updated is left to the implementation.
     */
    suspend fun updateWorkspace(
        name: String,
        description: String,
        image: RID?
    ): UpdateWorkspaceResult

    suspend fun archiveWorkspace(
        workspaceId: WorkspaceId
    ): DeleteWorkspaceResult

    /**
     * Returns a single result for the whole list, not one result per id.
     */
    suspend fun archiveMultipleWorkspaces(
        workspaceIds: List<WorkspaceId>
    ): DeleteWorkspaceResult

    suspend fun deleteWorkspace(
        workspaceId: WorkspaceId
    ): DeleteWorkspaceResult

    suspend fun getAllAvailableWorkspaceIdsForAccount(): GetAvailableWorkspaceIdsResult

    suspend fun getAllAvailableWorkspacesForAccount(): GetAvailableWorkspacesResult

    fun updateNotifications(
        workspaceId: WorkspaceId,
        enable: Boolean
    ): Completable

    fun getNotificationsEnable(workspaceId: WorkspaceId): Flow<Boolean>

    suspend fun joinToWorkspaceByInvite(invitationCode: String): JoinToWorkspaceResult

    fun getWorkspaceState(workspaceId: WorkspaceId): Flow<WorkspaceState>

    fun getSelectedSpacesWithUpdates(): Flow<List<Space>>

    fun getSelectedWorkspacesState(): Flow<List<WorkspaceState>>

    fun hasUnreadMessagesInWorkspaces(exceptWorkspace: WorkspaceId): Flow<Boolean>

    suspend fun removeWorkspacesFromSelected(workspaceIds: List<WorkspaceId>): RemoveWorkspacesFromSelectedResult

    suspend fun addWorkspacesToSelected(
        workspaceIds: List<WorkspaceId>,
        autoAdded: Boolean,
    ): AddWorkspacesToSelectedResult

    fun updateAutoAddedWorkspaceState(autoAdded: Boolean): Completable

    /**
     * Returns a plain list rather than a Flow, so callers get a one-time snapshot with no later
     * updates.
     */
    fun getSelectedWorkspaceIds(): List<WorkspaceId>

    fun getWorkspacesDeleted(): Flow<List<WorkspaceId>>

    /**
     * Kept separate from getWorkspacesDeleted; compare WorkspaceState.Loaded.meDeleted, which is
     * true when membership is Deleted.
     */
    fun getWorkspacesMeDeleted(): Flow<List<WorkspaceId>>
}
