/*
 * Maps each Unit signal to the deleted-chat snackbar string from the fragment's resources and
 * passes it downstream.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class DeletedChatSnackbarMapper(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_deleted_chat_with_user_snackbar))
    }
}
