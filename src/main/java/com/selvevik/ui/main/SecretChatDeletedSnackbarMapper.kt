/*
 * Maps each Unit signal to the secret-chat-deleted snackbar string from the fragment's resources
 * and forwards it downstream.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class SecretChatDeletedSnackbarMapper(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_secret_chat_with_user_deleted))
    }
}
