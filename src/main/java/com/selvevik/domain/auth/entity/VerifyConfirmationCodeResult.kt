/*
 * Success is a singleton object with no data, so any success compares equal to it; each Failure
 * constant names one reason verification was rejected.
 */
package com.selvevik.domain.auth.entity

sealed interface VerifyConfirmationCodeResult {
  object Success : VerifyConfirmationCodeResult

  enum class Failure : VerifyConfirmationCodeResult {
    CONNECTION_PROBLEM, VERIFICATION_CODE_EXPIRED, VERIFICATION_CODE_INVALID, PHONE_CODE_INVALID, TOO_MANY_ATTEMPTS
  }
}
