/*
 * Holds the display data for a publisher-comment message that carries a file and a forward, as one
 * immutable value. It satisfies the file, forward and NotMyPublisherCommentUIModel interfaces at
 * once, so code typed against any of them can read the same instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every constructor property is an override, so the implemented interfaces fix the whole shape. As
 * a data class, equals and hashCode cover all eleven properties, so an instance differing only in
 * state is unequal, and copy can produce one.
 */
data class FileForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val forward: ForwardUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : FileMessageUIModel, ForwardMessageUIModel, NotMyPublisherCommentUIModel
