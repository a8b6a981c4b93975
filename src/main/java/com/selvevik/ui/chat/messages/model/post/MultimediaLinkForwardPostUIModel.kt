/*
 * Holds, as an immutable data class, the UI state of one chat post that carries a media list, a
 * forward, a link, text and comments. Every constructor property overrides a member declared by a
 * supertype, so one instance can be passed wherever a MultimediaPostUIModel,
 * ForwardMessageUIModel, LinkMessageUIModel or NotMyPostUIModel is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, equals, hashCode and copy cover all twelve constructor properties, so a copy
 * that changes only state is not equal to the original.
 */
data class MultimediaLinkForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val media: List<MediaUIModel>,
        override val forward: ForwardUIModel,
        override val link: LinkUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel
) : MultimediaPostUIModel, ForwardMessageUIModel, LinkMessageUIModel, NotMyPostUIModel
