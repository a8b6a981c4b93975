/*
 * Bundles the same fields as the forwarding variant except forward, satisfying three message
 * interfaces instead of four, as one immutable value with no logic.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Ten constructor properties drive the generated equals, hashCode and copy; media is a List, so
 * equality compares its elements in order, and the same attachments in a different order make two
 * instances unequal.
 */
data class MyMultimediaLinkPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val link: LinkUIModel,
    override val text: MessageText
) : MultimediaPublisherCommentUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
