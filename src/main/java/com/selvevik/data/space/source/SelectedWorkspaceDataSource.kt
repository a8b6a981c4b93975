/*
 * Declares access to selected workspaces stored per account: one-shot and Flow reads, suspend
 * insertion, marking entries as deleted or failed, restoring, and removal.
 */
package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto

import kotlinx.coroutines.flow.Flow

interface SelectedWorkspaceDataSource {

    fun getWorkspace(accountId: Long, workspaceId: Long): Flow<SelectedWorkspaceDto>

    /**
     * Returns a single list rather than a Flow that keeps emitting like getWorkspaces.
     */
    fun getWorkspacesOnce(accountId: Long): List<SelectedWorkspaceDto>
    fun getWorkspaces(accountId: Long): Flow<List<SelectedWorkspaceDto>>

    suspend fun addWorkspaces(workspaces: List<SelectedWorkspaceDto>)
    fun markWorkspacesDeleted(accountId: Long, spaceIds: List<Long>)
    fun markWorkspaceDeleted(accountId: Long, spaceId: Long)
    fun markWorkspaceMeDeleted(accountId: Long, spaceId: Long)
    fun markWorkspaceLoadingError(accountId: Long, spaceId: Long)
    fun restoreWorkspaces(accountId: Long, spaceIds: List<Long>)

    fun removeWorkspace(accountId: Long, spaceId: Long)
}
