package com.selvevik.data.db.environment.source.message

import kotlinx.coroutines.flow.FlowCollector

/**
 * The signal carries no data; receivers recompute what they need.
 */
internal suspend fun FlowCollector<Unit>.emitNearestExpiringChanged() {
  // emit a single change signal
  emit(Unit)
}
