/*
 * Turns each Unit signal from the source into the secret-chat-deleted snackbar text; nothing runs
 * until collected, and each collector collects the source separately.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecretChatDeletedSnackbarFlow(
    private val source: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val forwardingFlowCollector = SecretChatDeletedSnackbarMapper(collector, fragment)
        source.collect(forwardingFlowCollector)
    }
}
