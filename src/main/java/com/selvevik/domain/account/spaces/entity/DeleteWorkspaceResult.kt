/*
 * Outcome shared by the archive and delete calls of the repository.
 */
package com.selvevik.domain.account.spaces.entity

enum class DeleteWorkspaceResult {
    SUCCESS, WORKSPACE_DELETED, CONNECTION_PROBLEM
}
