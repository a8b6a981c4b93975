/*
 * Holds one publisher-comment message as an immutable value: a media list plus a reply to an
 * earlier message, shown with the channel's avatar and name. It implements three interfaces, so
 * code written for multimedia, reply or not-mine publisher comments can take this one object.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Each property is marked override, so each one supplies a member declared by one of these
 * interfaces; as a data class, equals, hashCode and copy use all eleven.
 */
data class MultimediaReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
): MultimediaPublisherCommentUIModel, ReplyMessageUIModel, NotMyPublisherCommentUIModel
