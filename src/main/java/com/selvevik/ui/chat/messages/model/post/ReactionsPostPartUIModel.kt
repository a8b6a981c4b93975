/*
 * Carries the reactions part of a post message, with reactions exposed as a StateFlow, a flag for
 * adding new reactions and an isComments flag. The class overrides equals and hashCode by hand, so
 * identity is judged on a chosen subset of fields.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import kotlinx.coroutines.flow.StateFlow

data class ReactionsPostPartUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val reactions: StateFlow<List<MessageReaction>>,
    override val availableNewReactions: Boolean,
    val isComments: Boolean,
) : MessageUIModel, ReactionsMessagePart {

    override var isMy: Boolean = false
        private set

    // metadata, reactions and isComments are left out of equality
    override fun equals(other: Any?): Boolean {
        // A single null-safe check rejects both null and any object of a different runtime class.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReactionsPostPartUIModel

        if (chatStateId != other.chatStateId) return false
        if (id != other.id) return false
        if (internalId != other.internalId) return false
        if (position != other.position) return false
        if (createdDateInMillis != other.createdDateInMillis) return false
        // This compares isMy even though it is not a constructor parameter.
        if (isMy != other.isMy) return false
        // With reactions left out, changes delivered through the flow never make two instances
        // unequal.
        return availableNewReactions == other.availableNewReactions
    }

    /**
     * This hashes a subset of what equals compares and skips availableNewReactions, so equal
     * instances still share a hash. Two instances that differ only in that flag get the same hash
     * but are not equal.
     */
    override fun hashCode(): Int {
        var result = chatStateId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + internalId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + createdDateInMillis.hashCode()
        result = 31 * result + isMy.hashCode()
        return result
    }
}
