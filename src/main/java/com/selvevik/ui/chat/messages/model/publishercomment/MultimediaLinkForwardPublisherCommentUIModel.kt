/*
 * Holds one publisher comment that combines a media list, a forward, a link and its message text,
 * as read-only properties. It implements LinkMessageUIModel on top of the three interfaces used by
 * the media-and-forward variant, so one value can be passed to code expecting any of the four.
 * There is no behaviour, and callers supply every field.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * All thirteen parameters override interface members, and the generated equals, hashCode and copy
 * use every one of them. Because data class equality also checks the class, this never equals a
 * MultimediaForwardPublisherCommentUIModel with the same eleven shared fields. Changing only text
 * or link, for example through copy(text = …), gives an unequal value.
 */
data class MultimediaLinkForwardPublisherCommentUIModel(override val metadata: MessageUIModel.Metadata,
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
                                                        override val avatar: ChannelImage,
                                                        override val channelName: UserNameUIModel) : MultimediaPublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel, NotMyPublisherCommentUIModel
