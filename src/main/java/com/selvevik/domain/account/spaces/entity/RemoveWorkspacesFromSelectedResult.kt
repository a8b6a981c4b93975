/*
 * Outcome of removing workspaces from the account's selected set.
 */
package com.selvevik.domain.account.spaces.entity

enum class RemoveWorkspacesFromSelectedResult {
    SUCCESS, CONNECTION_PROBLEM, WORKSPACE_REMOVED
}
