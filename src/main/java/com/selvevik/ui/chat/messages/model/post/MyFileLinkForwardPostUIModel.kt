/*
 * Holds one post's values as an immutable data class that fills the file, forward and link message
 * roles at once. A single instance can therefore be handled as a FileMessageUIModel,
 * ForwardMessageUIModel, LinkMessageUIModel or MyPostUIModel. Every constructor property overrides
 * a member of those interfaces, and no logic runs here.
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
 * Because this is a data class, equality, hashCode and copy use all twelve constructor properties,
 * so two instances differ when any one of them differs, such as position or state. All properties
 * are val, so a changed state is applied through copy rather than by mutation.
 */
data class MyFileLinkForwardPostUIModel(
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
    override val comments: CommentsUIModel
) : FileMessageUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyPostUIModel
