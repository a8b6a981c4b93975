/*
 * Holds, as one immutable value, the data needed to show a chat post that has an image, a forward,
 * a link, text and comments. Each constructor property overrides a member of ImagePostUIModel,
 * ForwardMessageUIModel, LinkMessageUIModel or MyPostUIModel. Code written against any of those
 * interfaces can therefore read this type without knowing the concrete class.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, equals, hashCode and copy cover all twelve properties, so instances with the
 * same values compare equal. To change one field, such as state, call copy(state = newState),
 * which returns a new instance and leaves the old one as it was.
 */
data class MyImageLinkForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel
) : ImagePostUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyPostUIModel
