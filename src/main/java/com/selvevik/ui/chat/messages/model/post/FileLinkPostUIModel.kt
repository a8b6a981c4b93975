/*
 * Models, as one read-only value, a post that carries a file attachment and a link with its text,
 * comments, state and ordering fields. It matches FileLinkForwardPostUIModel without the forward,
 * so it cannot be used where a forward message model is required.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * All eleven constructor properties override interface members and feed the generated equals,
 * hashCode and copy. A change to any single field, such as position or comments, yields an unequal
 * instance, and copy is the way to derive an updated post.
 */
data class FileLinkPostUIModel(override val metadata: MessageUIModel.Metadata,
                               override val chatStateId: ChatStateId,
                               override val id: GlobalMessageIdUIModel,
                               override val internalId: InternalMessageId,
                               override val position: Long,
                               override val createdDateInMillis: Long,
                               override val state: MessageState,
                               override val file: File,
                               override val link: LinkUIModel,
                               override val text: MessageText,
                               override val comments: CommentsUIModel) : FileMessageUIModel, LinkMessageUIModel, NotMyPostUIModel
