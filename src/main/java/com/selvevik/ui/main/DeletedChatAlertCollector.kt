/*
 * Emits the deleted-chat alert snackbar resource id downstream once per incoming Unit signal, with
 * no fragment needed
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class DeletedChatAlertCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(R.string.mobile_deleted_chat_with_user_alert_snackbar)
    }
}
