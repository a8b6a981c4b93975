/*
 * Describes one multimedia publisher comment of the "My" kind, holding its media items as a list
 * next to the shared message fields that MultimediaPublisherCommentUIModel and
 * MyPublisherCommentUIModel declare.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * The generated equals compares media through List.equals, so two comments match only when their
 * items are equal and in the same order. Nothing here rejects an empty list or limits its size,
 * and hashCode and copy also cover all eight values.
 */
data class MySingleMultimediaPublisherCommentUIModel(
                                                     override val metadata: MessageUIModel.Metadata,

                                                     override val chatStateId: ChatStateId,
                                                     override val id: GlobalMessageIdUIModel,
                                                     override val internalId: InternalMessageId,
                                                     override val position: Long,
                                                     override val createdDateInMillis: Long,
                                                     override val state: MessageState,

                                                     override val media: List<MediaUIModel>
) : MultimediaPublisherCommentUIModel, MyPublisherCommentUIModel
