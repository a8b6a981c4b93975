/*
 * Declares queries over an account's spaces and workspace states, each keyed by an Environment or
 * AccountEnvironment. Most come in pairs: a Flow form that keeps emitting as the state changes,
 * and a suspend Once form that returns a single value.
 */
package com.selvevik.data.space

import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Space
import kotlinx.coroutines.flow.Flow

/**
 * Reads the spaces an account has selected: the global space first, then its selected workspaces.
 */
interface SpacePicker {

    /**
     * This is the only member that takes the whole Environment rather than an AccountEnvironment.
     */
    suspend fun pickSpace(environment: Environment): Space

    fun pickSelectedSpaces(accountEnvironment: AccountEnvironment): Flow<List<Space>>

    fun pickSelectedWorkspacesState(accountEnvironment: AccountEnvironment): Flow<List<WorkspaceState>>

    suspend fun pickSelectedWorkspacesStateOnce(accountEnvironment: AccountEnvironment): List<WorkspaceState>

    /**
     * SpaceRepositoryImpl collects this Flow and maps each WorkspaceState to its workspace.
     */
    fun pickSelectedWorkspaceState(accountEnvironment: AccountEnvironment, workspaceId: WorkspaceId): Flow<WorkspaceState>

    suspend fun pickSelectedWorkspaceStateOnce(accountEnvironment: AccountEnvironment, workspaceId: WorkspaceId): WorkspaceState

    suspend fun pickAvailableWorkspacesOnce(accountEnvironment: AccountEnvironment): GetAvailableWorkspacesResult

    suspend fun syncSelectedWorkspace(accountEnvironment: AccountEnvironment, workspaceId: WorkspaceId)
}
