/*
 * Models a voice message that another user forwarded into the chat as one immutable value. It
 * brings together the voice, not-my-message, stackable and forward message contracts, and every
 * constructor property overrides a member declared by those interfaces, so the class adds no
 * fields of its own.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * As a data class, its equals, hashCode and copy use all fifteen properties, so changing state or
 * voice through copy yields an unequal instance.
 */
data class VoiceForwardMessageUIModel(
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
    override val forward: ForwardUIModel,
    override val senderId: UserId,
    override val state: MessageState,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel?,
) : VoiceMessageUIModel, NotMyMessageUIModel, StackableMessage, ForwardMessageUIModel
