/*
 * A message either lives without limit or is auto-deleted, either from a known start time for a
 * set duration or after being read at an unknown time.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.Duration

sealed interface MessageLifetime {
	object Unlimited: MessageLifetime

	data class AutoDelete(val fromTimeInMillis: Long, val lifetime: Duration): MessageLifetime
	object AutoDeleteAfterReadAtUnknownTime: MessageLifetime
}
