/*
 * Holds one chat message sent by a user, with its text, attachments, reply and forward references,
 * comments and bot buttons, on top of the shared Message identity and ordering fields. Reactions
 * are held in a StateFlow, so their current value can change while the message object stays the
 * same. Equality and hashing are written by hand so that two instances compare by content only,
 * leaving out reactions, botButtons and hasSelectedBotButton.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Link
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.attachments.entity.Poll
import com.selvevik.domain.attachments.entity.Voice
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.StateFlow

data class UserMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long,

    val sender: Sender,
    val text: MessageText?,
    val forward: MessageForward?,
    val repliedMessage: ReferencedMessage?,
    val state: MessageState,
    val reactions: StateFlow<List<MessageReaction>>,

    val files: List<File>,
    val media: List<Media>,
    val links: List<Link>,

    val contact: MessageContact?,
    val poll: Poll?,
    val voice: Voice?,

    val comments: MessageComments?,

    val botButtons: List<BotButton>,
    val hasSelectedBotButton: Boolean
) : Message {

    // Reactions and bot button state are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is-check keeps equals symmetric, and a
        // null other has a null class, so it fails here.
        if (javaClass != other?.javaClass) return false

        other as UserMessage

        // Every field checked here must also feed hashCode, and the reverse, or two equal messages
        // could produce different hashes.
        if (internalId != other.internalId) return false
        if (globalId != other.globalId) return false
        if (chatStateId != other.chatStateId) return false
        if (createdDateInMillis != other.createdDateInMillis) return false
        if (position != other.position) return false
        if (sender != other.sender) return false
        if (text != other.text) return false
        if (forward != other.forward) return false
        if (repliedMessage != other.repliedMessage) return false
        if (state != other.state) return false
        // List equality compares element by element in order, so the same attachments in a
        // different order make two messages unequal.
        if (files != other.files) return false
        if (media != other.media) return false
        if (links != other.links) return false
        if (contact != other.contact) return false
        if (poll != other.poll) return false
        if (voice != other.voice) return false
        if (comments != other.comments) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields that equals checks, in the same order, with the usual multiplier 31.
        // For example, an internalId hash of 5 and a null globalId give 31*5+0 = 155 before
        // chatStateId is added.
        var result = internalId.hashCode()
        result = 31 * result + (globalId?.hashCode() ?: 0)
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + createdDateInMillis.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (forward?.hashCode() ?: 0)
        result = 31 * result + (repliedMessage?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + files.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + links.hashCode()
        result = 31 * result + (contact?.hashCode() ?: 0)
        result = 31 * result + (poll?.hashCode() ?: 0)
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + (comments?.hashCode() ?: 0)
        return result
    }
}
