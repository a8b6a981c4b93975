/*
 * Represents one chat entry that carries a file, a link and text, along with a channel avatar and
 * channel name. It implements FileMessageUIModel, LinkMessageUIModel and
 * NotMyPublisherCommentUIModel, so code written against any one of those types can handle this
 * entry.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Each of the twelve constructor properties overrides a member of the implemented interfaces.
 * Because this is a data class, equals, hashCode and copy cover all twelve, including metadata,
 * state and position. Two entries for the same id that differ only in state therefore compare
 * unequal.
 */
data class FileLinkPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : FileMessageUIModel, LinkMessageUIModel, NotMyPublisherCommentUIModel
