package com.selvevik.data.db.environment.source.message

import kotlinx.coroutines.flow.FlowCollector

/**
 * The signal carries no data; receivers query the cache themselves.
 */
internal suspend fun FlowCollector<Unit>.emitMessagesChanged() {
  // emit a single change signal
  emit(Unit)
}
