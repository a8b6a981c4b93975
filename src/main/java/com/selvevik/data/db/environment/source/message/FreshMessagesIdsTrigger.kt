/*
 * Sends one Unit signal, which FreshMessagesIdsCollector answers with a reload.
 */
package com.selvevik.data.db.environment.source.message

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitFreshMessagesIdsTrigger() {
    emit(Unit)
}
