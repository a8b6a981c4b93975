/*
 * Result of listing available workspace ids: on success, a value class wrapping the list; on
 * failure, a connection-problem enum constant.
 */
package com.selvevik.domain.account.spaces.entity

import com.selvevik.domain.common.entity.WorkspaceId

sealed interface GetAvailableWorkspaceIdsResult {
    @JvmInline
    value class Success(val workspaceIds: List<WorkspaceId>) : GetAvailableWorkspaceIdsResult

    enum class Failure : GetAvailableWorkspaceIdsResult {
        CONNECTION_PROBLEM
    }
}
