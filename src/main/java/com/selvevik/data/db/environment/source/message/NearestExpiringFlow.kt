/*
 * Wraps a Unit signal flow so each signal yields the cache's current nearest-expiring message, or
 * null.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NearestExpiringFlow(
  private val upstream: Flow<Unit>,
  private val impl: MessagesCacheImpl,
) : Flow<ExpiringMessageDto?> {
  override suspend fun collect(collector: FlowCollector<ExpiringMessageDto?>) {
    // Each collect subscribes to upstream anew.
    upstream.collect(NearestExpiringCollector(collector, impl))
  }
}
