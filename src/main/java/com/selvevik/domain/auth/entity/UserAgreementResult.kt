/*
 * Success carries a String payload, and the only Failure is CONNECTION_PROBLEM.
 */
package com.selvevik.domain.auth.entity

sealed interface UserAgreementResult {
  class Success(val data: String): UserAgreementResult
  enum class Failure: UserAgreementResult {
    CONNECTION_PROBLEM
  }
}
