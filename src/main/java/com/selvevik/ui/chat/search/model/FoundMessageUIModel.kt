/*
 * Wraps a found message with a sender title and image for display in a list.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.search.entity.FoundMessage
import com.selvevik.ui.common.adapter.DisplayableItem

data class FoundMessageUIModel(
  val message: FoundMessage,
  val senderTitle: String,
  val image: FoundMessageImage
) : DisplayableItem {

  /**
   * The list item id reuses the message id.
   */
  override val itemId: GlobalMessageId = message.messageId
}
