/*
 * Holds the same display data as the forwarding model above, minus the forwarded part, as a
 * read-only value typed as a file, link and publisher-comment message together.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Because this is a data class, two instances with equal fields compare equal, and copy can
 * replace one field such as state while keeping the rest. With no forward field, it does not
 * implement ForwardMessageUIModel, so an is ForwardMessageUIModel check returns false for it.
 */
internal data class MyFileLinkPublisherCommentUIModel(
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
) :
        FileMessageUIModel,
        LinkMessageUIModel,
        MyPublisherCommentUIModel
