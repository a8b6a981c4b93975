/*
 * Describes one post message as data: the identity, position and timestamp members that
 * MessageUIModel requires, plus the post's state, its channel name and a set of content parts.
 * Each content part is nullable and independent, so a post can carry any mix of them. The media
 * part is a nullable list, so both null and an empty list are possible.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotSwipeMessage
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * As a data class, its equals, hashCode and copy are generated from these constructor parameters
 * only. NotSwipeMessage is implemented with no members of its own here.
 */
data class PostInCommentsUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    val state: MessageState,
    val channelName: UserNameUIModel,
    val image: ImageUIModel?,
    val file: File?,
    val media: List<MediaUIModel>?,
    val video: VideoUIModel?,
    val text: MessageText?,
    val contact: MessageContactUIModel?,
    val poll: PollUIModel?,
    val voice: VoiceInfoUIModel?,
    val repliedMessage: RepliedMessageUIModel?,
    val forward: ForwardUIModel?,
    val link: LinkUIModel?,
) : MessageUIModel, NotSwipeMessage {
    /**
     * Declared in the body, so it is outside the generated equals, hashCode, toString and copy. It
     * starts as false for every instance, including copies.
     */
    override var isMy: Boolean = false
        /**
         * Only code inside this class can assign it.
         */
        private set
}
