/*
 * Holds, as one immutable value, the display data for a post of the current user that carries
 * media, a reply to another message, a link and text. Each constructor property overrides a member
 * of one of the four implemented interfaces, so the class adds no logic of its own and works
 * wherever any of those interfaces is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, its equals, hashCode and copy cover all twelve properties, so two instances
 * that differ only in state or comments compare unequal, and a changed version is made with copy.
 */
internal data class MyMultimediaLinkReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, ReplyMessageUIModel, LinkMessageUIModel, MyPostUIModel
