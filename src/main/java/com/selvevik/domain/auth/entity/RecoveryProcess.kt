/*
 * Holds one recovery attempt's confirmation state, auth process id and recovery email.
 */
package com.selvevik.domain.auth.entity

data class RecoveryProcess(
  val confirmState: ConfirmState,
  val authProcessId: AuthProcessId,
  val recoveryEmail: String
)
