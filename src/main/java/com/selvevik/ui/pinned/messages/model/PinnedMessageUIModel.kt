/*
 * Defines the shape shared by pinned-message rows: id, header, optional forward and a
 * go-to-message label.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

internal sealed interface PinnedMessageUIModel : DisplayableItem {
    val id: InternalMessageId
    val header: PinnedMessageHeaderUIModel
    val forward: ForwardUIModel?
    val goToMessageText: String

    /**
     * The adapter identity is the message id, so rows with equal ids count as the same item.
     */
    override val itemId: InternalMessageId
        get() = id
}
