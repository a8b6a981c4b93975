/*
 * Holds the display data for one chat message that carries both a file and a link. It is an
 * immutable Kotlin data class, and each of its properties overrides a member of the five
 * interfaces it implements, so code written against any of those interfaces can read it without
 * knowing the concrete type.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Because this is a data class, equals and hashCode cover all twelve properties, so an update such
 * as copy(state = newState) gives an unequal instance. comments is the only nullable property.
 */
data class MyFileLinkMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val file: File,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : FileMessageUIModel, LinkMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
