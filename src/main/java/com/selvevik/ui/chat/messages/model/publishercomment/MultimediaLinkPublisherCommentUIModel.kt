/*
 * Holds what the chat needs to show a publisher comment that has both a media list and a link, as
 * one immutable value. Every constructor property overrides a member of one of the three
 * interfaces it implements, so other code can treat it as a multimedia, link or not-my publisher
 * comment.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Being a data class, equality, hashCode and copy cover all twelve constructor properties, so two
 * instances with the same values compare equal, and a change means making a copy.
 */
data class MultimediaLinkPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : MultimediaPublisherCommentUIModel, LinkMessageUIModel, NotMyPublisherCommentUIModel
