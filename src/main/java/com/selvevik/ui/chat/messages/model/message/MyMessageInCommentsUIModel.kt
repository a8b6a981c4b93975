/*
 * Carries one message, typed as both MessageInCommentsUIModel and MyMessageUIModel, as an
 * immutable value with no logic of its own. It holds identifiers, position, creation time and
 * state, plus one slot for each kind of content. Every content slot is nullable, so one instance
 * can hold any mix of text, user name, image, file, media list, video, contact, poll, reply,
 * forward, link and voice, with absent parts left null.
 */
package com.selvevik.ui.chat.messages.model.message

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
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * As a data class, equals and hashCode compare all nineteen constructor properties, so two
 * instances differ if any one slot differs. Every property is a read-only val, so changing a field
 * means building a new instance, for example with copy().
 */
data class MyMessageInCommentsUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val text: MessageText?,
    override val userName: UserNameUIModel?,
    override val image: ImageUIModel?,
    override val file: File?,
    override val media: List<MediaUIModel>?,
    override val video: VideoUIModel?,
    override val contact: MessageContactUIModel?,
    override val poll: PollUIModel?,
    override val repliedMessage: RepliedMessageUIModel?,
    override val forward: ForwardUIModel?,
    override val link: LinkUIModel?,
    override val voice: VoiceInfoUIModel?,
) : MessageInCommentsUIModel, MyMessageUIModel
