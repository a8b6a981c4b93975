/*
 * Outcome type: a singleton Success, or a Failure whose only case is CONNECTION_PROBLEM.
 */
package com.selvevik.domain.account.entity

sealed interface AccountChangeTfaResult {
    object Success : AccountChangeTfaResult

    enum class Failure : AccountChangeTfaResult {
        CONNECTION_PROBLEM
    }
}
