/*
 * Sealed root type for the chat's publisher comment message models.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.ui.chat.messages.model.MessageUIModel

sealed interface PublisherCommentUIModel : MessageUIModel
