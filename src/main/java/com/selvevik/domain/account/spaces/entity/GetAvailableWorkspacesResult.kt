/*
 * Result of listing available workspaces: a data class holding AvailableWorkspace entries, or a
 * connection-problem failure.
 */
package com.selvevik.domain.account.spaces.entity

sealed interface GetAvailableWorkspacesResult {
    data class GetAvailableWorkspacesResultSuccess(val workspaces: List<AvailableWorkspace>) :
        GetAvailableWorkspacesResult

    enum class Failure : GetAvailableWorkspacesResult {
        CONNECTION_PROBLEM
    }
}
