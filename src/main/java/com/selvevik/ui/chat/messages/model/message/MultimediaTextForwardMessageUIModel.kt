/*
 * Holds everything needed to draw one message that carries media, a forwarded part, text and
 * optional comments at once. Every constructor property overrides a member of the message
 * interfaces the class implements, so code written against any single interface can read its own
 * slice from the same object.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Being a data class, equality and hashCode cover every property, including position,
 * createdDateInMillis and state, so instances differing in any one field are unequal. Only
 * senderUserAlias and comments may be null; every other field must be supplied.
 */
data class MultimediaTextForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderUserName: UserNameUIModel,
    override val senderUserAlias: UserAliasUIModel?,
    override val avatar: AvatarImage,
    override val isP2PChat: Boolean,
    override val senderId: UserId,

    override val state: MessageState,

    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : MultimediaMessageUIModel,
    ForwardMessageUIModel,
    TextMessageUIModel,
    NotMyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
