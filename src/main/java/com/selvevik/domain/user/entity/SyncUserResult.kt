/*
 * Sync outcome: Success wraps the user id, while Failure separates a missing user from a
 * connection problem.
 */
package com.selvevik.domain.user.entity

import com.selvevik.domain.common.entity.UserId

sealed interface SyncUserResult {
    @JvmInline
    value class Success(val id: UserId) : SyncUserResult

    enum class Failure : SyncUserResult {
        USER_NOT_EXIST,
        CONNECTION_PROBLEM,
    }
}
