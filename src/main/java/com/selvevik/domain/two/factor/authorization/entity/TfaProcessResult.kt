/*
 * Result of sending a code: Success carries the TfaProcess; CONNECTION_PROBLEM is the only Failure
 * value.
 */
package com.selvevik.domain.two.factor.authorization.entity

sealed interface TfaProcessResult {
    class Success(val process: TfaProcess) : TfaProcessResult
    enum class Failure : TfaProcessResult {
        CONNECTION_PROBLEM,
    }
}
