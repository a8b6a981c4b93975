/*
 * A forward list item that wraps a chat model, keyed by chatStateId, with mutable selected,
 * disabled and locked flags.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.ChatStateId

data class ChatStateUiModel(
    val chatStateId: ChatStateId,
    override var selected: Boolean,
    override var disabled: Boolean,
    override var locked: Boolean,
    val chat: ChatUIModel
) : ForwardItemUiModel {
    override val itemId = chatStateId
}
