/*
 * Turns each Unit change signal into the cache's current findMinMessageExpirationDateInMillis
 * result and forwards it downstream.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto

import kotlinx.coroutines.flow.FlowCollector

internal class NearestExpiringCollector(
  private val downstream: FlowCollector<ExpiringMessageDto?>,
  private val impl: MessagesCacheImpl,
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // Recomputed on every signal; may be null.
    downstream.emit(impl.findMinMessageExpirationDateInMillis())
  }
}
