/*
 * Represents an immutable chat item that holds a File, MessageText and the channel avatar and
 * channelName, and also a repliedMessage. The extra field lets the same value be treated as a
 * ReplyMessageUIModel alongside FileMessageUIModel, TextMessageUIModel and
 * NotMyPublisherCommentUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * repliedMessage sits between file and text here, unlike in FileTextPublisherCommentUIModel, where
 * text follows file directly, so positional constructor calls must not be copied between the two
 * classes. It also takes part in the generated equals and hashCode, so items that differ only in
 * the replied message are not equal.
 */
data class FileTextReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : FileMessageUIModel,
    ReplyMessageUIModel,
    TextMessageUIModel,
    NotMyPublisherCommentUIModel
