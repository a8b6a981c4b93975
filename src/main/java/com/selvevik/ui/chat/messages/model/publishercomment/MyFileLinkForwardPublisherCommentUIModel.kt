/*
 * Holds one chat message's display data as a read-only value that combines a file, a link, a
 * forwarded part and text, so a single instance can be passed wherever any of four message
 * interfaces is expected. Equality, hashing and copy come from the data class and compare every
 * constructor field.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Every property is marked override, so each must be declared in at least one of the four
 * supertypes. If an abstract member is added to a supertype without a matching property here, this
 * class no longer compiles.
 */
internal data class MyFileLinkForwardPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val file: File,
        override val forward: ForwardUIModel,
        override val link: LinkUIModel,
        override val text: MessageText,
) :
        FileMessageUIModel,
        ForwardMessageUIModel,
        LinkMessageUIModel,
        MyPublisherCommentUIModel
