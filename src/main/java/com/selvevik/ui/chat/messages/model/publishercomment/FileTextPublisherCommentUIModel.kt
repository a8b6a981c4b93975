/*
 * Represents one immutable chat item that carries a File attachment and MessageText together,
 * along with the channel avatar and channelName. Every constructor property overrides a member of
 * its supertypes, so code typed against FileMessageUIModel, TextMessageUIModel or
 * NotMyPublisherCommentUIModel reads the same values.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so two items differ
 * even if only position or state differs. Since all fields are val, change one through copy, for
 * example copy(state = newState).
 */
data class FileTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : FileMessageUIModel,
    TextMessageUIModel,
    NotMyPublisherCommentUIModel
