/*
 * Holds the display data for an end-call notice from another participant, pairing the end-call
 * details with the sender's name, optional alias and avatar. It implements three interfaces, so
 * one object can be treated as an end-call message, as another user's message, or as a stackable
 * message.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.messages.component.endcall.EndCallUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * senderUserAlias is the only nullable field; senderId narrows StackableMessage's nullable UserId?
 * to non-null.
 */
data class SingleEndCallMessageUIModel(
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
    override val endCall: EndCallUIModel
) : EndCallMessageUIModel, NotMyMessageUIModel, StackableMessage
