/*
 * Holds a snapshot of PIN lock state, and its defaults give a locked, fifteen-minute state with
 * zero attempts, zeroed timestamps and biometrics off.
 */
package com.selvevik.domain.secure.pin.code.entity

data class PinCodeSecureSettings(
  val autoBlockTime: PinCodeAutoBlockTime = PinCodeAutoBlockTime.FIFTEEN_MINUTES,
  val unlocked: Boolean = false,
  val numberOfAttempts: Int = 0,
  val reachedLimitAttempts: Boolean = false,
  val reachedLimitAttemptsTimeInMillis: Long = 0,
  val lastActiveSessionTimeInMillis: Long = 0,
  val biometricsEnabled: Boolean = false
)
