/*
 * A recovery outcome is either a Success carrying a RecoveryProcess or one of two Failure enum
 * constants, so a `when` over it can be exhaustive.
 */
package com.selvevik.domain.auth.entity

sealed interface RecoveryProcessResult {
  class Success(val process: RecoveryProcess) : RecoveryProcessResult
  enum class Failure: RecoveryProcessResult {
    CONNECTION_PROBLEM, TFA_DOES_NOT_EXIST
  }
}
