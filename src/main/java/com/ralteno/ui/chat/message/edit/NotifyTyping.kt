/*
 * Passes a typing event from the edit fragment to its view model.
 */
package com.ralteno.ui.chat.message.edit

private suspend fun ChatMessageEditFragment.notifyTyping() {
    chatMessageEditViewModel.onTyping()
}
