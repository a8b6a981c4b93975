/*
 * Sends one Unit signal, which MessagesOnceCollector answers with a batch lookup.
 */
package com.selvevik.data.db.environment.source.message

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitGetMessagesTrigger() {
    emit(Unit)
}
