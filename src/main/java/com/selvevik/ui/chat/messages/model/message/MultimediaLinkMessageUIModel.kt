/*
 * Holds, as an immutable value, one chat message from another user that carries a media list, a
 * link, text, optional comments and the sender's name, alias and avatar. It implements five
 * message interfaces at once, so code written against any one of them, such as the media, link,
 * comment or stacking roles, can take the same instance.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Every property overrides an interface member, and as a data class its equals, hashCode and copy
 * cover all of them. Changing any one value, such as state, therefore yields an unequal instance.
 * senderUserAlias and comments may be null; media may be empty.
 */
data class MultimediaLinkMessageUIModel(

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

    override val link: LinkUIModel,

    override val text: MessageText,

    override val comments: CommentsUIModel?

) : MultimediaMessageUIModel,
    LinkMessageUIModel,
    NotMyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
