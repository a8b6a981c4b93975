/*
 * Bundles everything needed to show a publisher comment that carries an image and a forward in one
 * immutable value. It takes on the image, forward and not-mine publisher-comment roles by
 * implementing those three interfaces, so code written against any of them can accept it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every constructor property is an override, so each one comes from one of the three supertypes.
 * As a data class, its equality, hashCode and copy cover all eleven fields, so two instances that
 * differ only in state or position are not equal.
 */
data class ImageForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : ImagePublisherCommentUIModel, ForwardMessageUIModel, NotMyPublisherCommentUIModel
