/*
 * Models the reactions part of the current user's post. It pairs the message identity fields with
 * a live StateFlow of reactions and a flag for whether new reactions may be added. Hand-written
 * equality lets the flow's contents change without making two instances unequal.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart

import kotlinx.coroutines.flow.StateFlow

data class MyReactionsPostPartUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val reactions: StateFlow<List<MessageReaction>>,
  override val availableNewReactions: Boolean,
) : MessageUIModel, ReactionsMessagePart {
  /**
   * Declared in the body, so the generated copy and toString skip it, and it is true for every
   * instance.
   */
  override val isMy: Boolean = true

  // Metadata and the reactions flow are left out of equality.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Data classes are final, so only another MyReactionsPostPartUIModel passes this check, and
    // the cast below cannot fail.
    if (javaClass != other?.javaClass) return false

    other as MyReactionsPostPartUIModel

    if (chatStateId != other.chatStateId) return false
    if (id != other.id) return false
    if (internalId != other.internalId) return false
    if (position != other.position) return false
    if (createdDateInMillis != other.createdDateInMillis) return false
    if (isMy != other.isMy) return false
    return availableNewReactions == other.availableNewReactions
  }

  /**
   * Hashes only fields that equals also compares, leaving out availableNewReactions, so equal
   * instances still get equal hashes.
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
