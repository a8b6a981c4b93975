/*
 * Display model for the reaction part of a message marked as mine: it carries message identity,
 * sender, a live StateFlow of reactions and a stacking flag. isMy is always true, and equality and
 * hash cover only the identity fields and flags, so a change in the reaction flow alone never
 * makes two instances unequal.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageReaction
import kotlinx.coroutines.flow.StateFlow

data class MyReactionsMessagePartUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderId: UserId,
    override val reactions: StateFlow<List<MessageReaction>>,
    private val stackEnabled: Boolean,
    override val availableNewReactions: Boolean,
) : MessageUIModel, StackableMessage, ReactionsMessagePart {

    /**
     * Set in the class body rather than the constructor, so copy() cannot change it.
     */
    override val isMy: Boolean = true

    /**
     * Exposes the private constructor flag through the StackableMessage property.
     */
    override val isStackEnabled: Boolean
        get() = stackEnabled

    // Metadata, reactions and availableNewReactions are left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match required; any other message type compares unequal.
        if (javaClass != other?.javaClass) return false

        other as MyReactionsMessagePartUIModel

        if (chatStateId != other.chatStateId) return false
        if (id != other.id) return false
        if (internalId != other.internalId) return false
        if (position != other.position) return false
        if (createdDateInMillis != other.createdDateInMillis) return false
        if (senderId != other.senderId) return false
        if (stackEnabled != other.stackEnabled) return false
        return isMy == other.isMy
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares, so equal instances always share a hash.
        var result = chatStateId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + internalId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + createdDateInMillis.hashCode()
        result = 31 * result + senderId.hashCode()
        result = 31 * result + stackEnabled.hashCode()
        result = 31 * result + isMy.hashCode()
        return result
    }
}
