/*
 * Holds, as an immutable value with no logic of its own, what the chat message list needs to
 * render one message carrying a single File, along with the channel avatar and channel name shown
 * beside it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Each of the ten constructor properties is marked override, so each fills a member of
 * FileMessageUIModel or NotMyPublisherCommentUIModel. As a data class, two instances are equal
 * only when all ten match, and copy() can swap one field, such as state, while keeping the rest.
 */
data class SingleFilePublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : FileMessageUIModel, NotMyPublisherCommentUIModel
