/*
 * Emits a single Unit, which is a signal that carries no data.
 */
package com.selvevik.data.chat.messages

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.emitStart() {
    emit(Unit)
}
