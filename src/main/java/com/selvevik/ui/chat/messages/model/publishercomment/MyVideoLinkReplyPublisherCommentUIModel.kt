/*
 * Bundles a video, a replied-to message, a link and message text into one immutable UI model for a
 * publisher comment. Every constructor property overrides a member of the four interfaces it
 * implements, so the class adds no state of its own. Code that takes any one of those types can
 * receive it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, its equals, hashCode and copy cover all eleven properties. Copying with a new
 * state or position therefore yields an instance unequal to the old one.
 */
data class MyVideoLinkReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
) : VideoPublisherCommentUIModel, ReplyMessageUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
