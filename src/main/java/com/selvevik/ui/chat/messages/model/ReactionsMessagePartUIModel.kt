/*
 * Data class for a message's reactions section, holding a reactions StateFlow alongside message
 * identity fields and a stacking flag. Equality and hashing are hand-written over identity fields,
 * stackEnabled and isMy, so instances differing only in reactions or metadata compare equal, and
 * reaction changes reach observers through the flow rather than through model inequality. toString
 * and copy stay generated over the constructor parameters.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageReaction

import kotlinx.coroutines.flow.StateFlow

data class ReactionsMessagePartUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderId: UserId,
    override val reactions: StateFlow<List<MessageReaction>>,
    private val stackEnabled: Boolean,
    override val availableNewReactions: Boolean
) : MessageUIModel, StackableMessage, ReactionsMessagePart {

    /**
     * Not a constructor parameter, so copy() yields false again; the private setter limits changes
     * to code inside this class.
     */
    override var isMy: Boolean = false
        private set

    override val isStackEnabled: Boolean
        get() = stackEnabled

    // metadata, reactions и availableNewReactions не участвуют в сравнении
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReactionsMessagePartUIModel

        if (chatStateId != other.chatStateId) return false
        if (id != other.id) return false
        if (internalId != other.internalId) return false
        if (position != other.position) return false
        if (createdDateInMillis != other.createdDateInMillis) return false
        if (senderId != other.senderId) return false
        if (stackEnabled != other.stackEnabled) return false
        return isMy == other.isMy
    }

    /**
     * Mixes the same eight values equals compares, each step being result = 31 * result + next
     * hash, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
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
