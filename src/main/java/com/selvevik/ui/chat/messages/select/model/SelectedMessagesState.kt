/*
 * Bundles the selected-message count with flags for delete, pin and forward.
 */
package com.selvevik.ui.chat.messages.select.model

data class SelectedMessagesState(
    val numberOfSelectedMessages: Int,
    val canDeleteMessages: Boolean,
    val canPinMessages: Boolean,
    val canForwardMessages: Boolean,
)
