/*
 * Holds the same content as FileLinkPublisherCommentUIModel and adds the message it replies to. It
 * also implements ReplyMessageUIModel, so code that handles replies, files, links or
 * NotMyPublisherCommentUIModel entries can each read this one value through its own type.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Has thirteen constructor properties, each overriding an interface member: the twelve of
 * FileLinkPublisherCommentUIModel plus repliedMessage. The data class equals, hashCode and copy
 * include repliedMessage, so a change only in the quoted message makes the whole entry unequal to
 * its earlier copy.
 */
data class FileLinkReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : FileMessageUIModel, ReplyMessageUIModel, LinkMessageUIModel, NotMyPublisherCommentUIModel
