/*
 * Exposes a Unit flow as an Int flow of the deleted-chat alert resource id through
 * DeletedChatAlertCollector
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeletedChatAlertFlow(
    private val flow: Flow<Unit>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DeletedChatAlertCollector(collector))
    }
}
