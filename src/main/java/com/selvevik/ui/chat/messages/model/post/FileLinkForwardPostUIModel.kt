/*
 * Models, as one read-only value, a post that carries a file attachment, a link and a forward,
 * along with its text, comments, state and ordering fields. This lets the same object be passed
 * wherever a file, forward or link message model is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Each of the twelve constructor properties overrides an interface member and takes part in the
 * generated equals, hashCode and copy. Two instances that differ only in comments or state
 * therefore compare unequal, and an update such as a new state is made with copy rather than by
 * mutation.
 */
data class FileLinkForwardPostUIModel(override val metadata: MessageUIModel.Metadata,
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
                                      override val comments: CommentsUIModel) : FileMessageUIModel, ForwardMessageUIModel, LinkMessageUIModel, NotMyPostUIModel
