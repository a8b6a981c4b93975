/*
 * Lists the allowed auto-block delays in milliseconds, for example FIVE_HOURS = 60_000 × 60 × 5 =
 * 18,000,000.
 */
package com.selvevik.domain.secure.pin.code.entity

enum class PinCodeAutoBlockTime(val timeInMillis: Long) {
  ONE_MINUTE(60_000),
  FIVE_MINUTES(60_000L * 5),
  FIFTEEN_MINUTES(60_000L * 15),
  ONE_HOUR(60_000L * 60),
  FIVE_HOURS(60_000L * 60 * 5)
}
