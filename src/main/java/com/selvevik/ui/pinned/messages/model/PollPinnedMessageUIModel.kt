/*
 * Holds the display data for a pinned poll, which shows only the poll question besides the shared
 * fields.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel

/**
 * Unlike the multimedia variants, this model has no text, reply or media fields.
 */
internal data class PollPinnedMessageUIModel(
    override val id: InternalMessageId,
    override val header: PinnedMessageHeaderUIModel,
    override val forward: ForwardUIModel?,
    override val goToMessageText: String,
    val question: String,
) : PinnedMessageUIModel
