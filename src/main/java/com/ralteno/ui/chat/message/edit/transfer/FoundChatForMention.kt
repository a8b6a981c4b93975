/*
 * Holds one chat match for a mention: an IntRange plus the chat's id, space id, mention chat type
 * and name, with data-class value equality.
 */
package com.ralteno.ui.chat.message.edit.transfer

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.message.entity.MessageFormatting
import kotlin.ranges.IntRange

data class FoundChatForMention(
  val range: IntRange,
  val chatId: ChatId,
  val spaceId: SpaceId,
  val chatType: MessageFormatting.Mention.Chat.ChatType,
  val chatName: String,
)
