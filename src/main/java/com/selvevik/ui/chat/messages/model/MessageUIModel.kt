/*
 * Common contract for chat message display items: identifiers, list position, ownership flag and
 * creation time, with metadata typed by the sealed Metadata interface.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.common.adapter.DisplayableItem

interface MessageUIModel : DisplayableItem, DateProvider {

    val metadata: Metadata

    val chatStateId: ChatStateId

    override val createdDateInMillis: Long

    val id: GlobalMessageIdUIModel

    val internalId: InternalMessageId

    /**
     * Adapter item identity defaults to internalId rather than id.
     */
    override val itemId: Any
        get() = internalId

    val position: Long

    val isMy: Boolean

    sealed interface Metadata
}
