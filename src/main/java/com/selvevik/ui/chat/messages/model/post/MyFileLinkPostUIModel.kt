/*
 * Holds a post's file, link, text and comments together with its identity and ordering values,
 * exposed through FileMessageUIModel, LinkMessageUIModel and MyPostUIModel. Unlike
 * MyFileLinkForwardPostUIModel, it has no forward property and does not implement
 * ForwardMessageUIModel.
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
 * Equality, hashCode and copy cover all eleven constructor properties, and every property is a
 * read-only override, so an updated post is a new instance made with copy.
 */
data class MyFileLinkPostUIModel(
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
    override val comments: CommentsUIModel
) : FileMessageUIModel, LinkMessageUIModel, MyPostUIModel
