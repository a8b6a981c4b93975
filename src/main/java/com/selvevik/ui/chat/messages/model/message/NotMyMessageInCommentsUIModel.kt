/*
 * Holds the display data for a message written by someone other than the current user and shown in
 * a comments thread. It does this as one immutable value that implements both the comments-message
 * contract and the not-my-message contract. Every content kind is an optional field, so one
 * instance can carry text, attachments, a poll, a reply, a forward and a link at once.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.message.component.contact.MessageContactUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * Every property except senderId overrides a member of the two interfaces, and senderId is the
 * only sender field here that may be null. As a data class it compares by value over all fields,
 * so two instances differ if any content field differs, including a media list with a different
 * order. Any change should go through copy, which keeps the other fields as they are.
 */
data class NotMyMessageInCommentsUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderUserName: UserNameUIModel,
    override val senderUserAlias: UserAliasUIModel?,
    val senderId: UserId?,
    override val avatar: AvatarImage,
    override val isP2PChat: Boolean,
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
    override val voice: VoiceInfoUIModel?
) : MessageInCommentsUIModel, NotMyMessageUIModel
