/*
 * Bundles the data for one post that combines a link with a reply in a data class, and every
 * read-only property implements a member of three message interfaces, so one instance serves
 * wherever any of them is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Adding or renaming a property must match those interfaces; the generated equals, hashCode and
 * copy cover all eleven values, so two instances that differ only in state or comments compare
 * unequal.
 */
data class MyLinkReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel,
) : LinkMessageUIModel, MyPostUIModel, ReplyMessageUIModel
