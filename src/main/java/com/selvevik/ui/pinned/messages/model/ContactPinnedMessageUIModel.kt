/*
 * Pinned-message entry for a shared contact: it fills the common PinnedMessageUIModel fields,
 * which are the id, the header, optional forward info and the go-to-message label, and adds the
 * contact card model.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

data class ContactPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    override val forward: ForwardUIModel?,
    override val goToMessageText: String,
    val contact: MessageContactUIModel,
) : PinnedMessageUIModel
