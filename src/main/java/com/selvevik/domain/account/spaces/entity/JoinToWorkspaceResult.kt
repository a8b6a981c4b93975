/*
 * Result of joining by invitation code: a wrapped workspace id, or a connection-problem failure.
 */
package com.selvevik.domain.account.spaces.entity

import com.selvevik.domain.common.entity.WorkspaceId

sealed interface JoinToWorkspaceResult {
    @JvmInline
    value class Success(val value: WorkspaceId) : JoinToWorkspaceResult

    enum class Failure : JoinToWorkspaceResult {
        CONNECTION_PROBLEM
    }
}
