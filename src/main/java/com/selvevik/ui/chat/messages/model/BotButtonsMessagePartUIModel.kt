/*
 * Holds one bot message part made of buttons, with the common message fields plus the button list.
 * It is marked NotSwipeMessage.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.message.component.bot.BotButtonUIModel

internal data class BotButtonsMessagePartUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    val buttons: List<BotButtonUIModel>,
) : MessageUIModel, NotSwipeMessage {

    /**
     * This is always false, so a buttons part is never shown as the user's own message.
     */
    override val isMy: Boolean = false
}
