/*
 * Forwards one workspace update request to the repository's workspace API and returns that call's
 * result unchanged.
 */
package com.selvevik.data.space

import com.selvevik.network.api.models.WorkspaceUpdateRequest

internal class AccountSpacesRepositoryImplWorkspaceUpdate(
    private val repository: AccountSpacesRepositoryImpl,
    private val request: WorkspaceUpdateRequest,
) {
    suspend fun invoke() = repository.workspaceSpaceControllerApi
        .updateWorkspace(request)
}
