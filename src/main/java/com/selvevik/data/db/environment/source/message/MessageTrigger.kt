/*
 * Sends one Unit signal, which MessageOnceCollector answers with a lookup.
 */
package com.selvevik.data.db.environment.source.message

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitGetMessageTrigger() {
    emit(Unit)
}
