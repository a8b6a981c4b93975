/*
 * Holds, as an immutable data class, the UI state of one chat post with a media list, a link, text
 * and comments but no forward field. All of its properties override supertype members, so it fits
 * wherever a MultimediaPostUIModel, LinkMessageUIModel or NotMyPostUIModel is expected.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Equals, hashCode and copy cover its eleven constructor properties. Because it does not implement
 * ForwardMessageUIModel, type checks against that interface do not match it.
 */
data class MultimediaLinkPostUIModel(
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
        override val comments: CommentsUIModel
) : MultimediaPostUIModel, LinkMessageUIModel, NotMyPostUIModel
