/*
 * Holds one publisher comment that carries a media list and a forward, as read-only properties.
 * One value can be handed to code that expects MultimediaPublisherCommentUIModel,
 * ForwardMessageUIModel or NotMyPublisherCommentUIModel. There is no logic here, so every field
 * must be supplied when it is built.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Each of the eleven parameters overrides an interface member, so an abstract member added to any
 * of the three interfaces must be added here too. As a data class, equals, hashCode and copy cover
 * all eleven fields, including state and position, and media is compared element by element.
 */
data class MultimediaForwardPublisherCommentUIModel(override val metadata: MessageUIModel.Metadata,
                                                    override val chatStateId: ChatStateId,
                                                    override val id: GlobalMessageIdUIModel,
                                                    override val internalId: InternalMessageId,
                                                    override val position: Long,
                                                    override val createdDateInMillis: Long,
                                                    override val state: MessageState,
                                                    override val media: List<MediaUIModel>,
                                                    override val forward: ForwardUIModel,
                                                    override val avatar: ChannelImage,
                                                    override val channelName: UserNameUIModel) : MultimediaPublisherCommentUIModel, ForwardMessageUIModel, NotMyPublisherCommentUIModel
