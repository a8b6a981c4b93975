/*
 * Defines the contract for a cache of messages with attachments, addressed by internal id, by
 * global id, or by a chat state id plus an inclusive range of positions. Reads come in two forms:
 * non-suspending ones that return a Flow to observe, and suspend ones that return a single result.
 * Writes cover whole messages, positional ranges with skipped positions, status and poll updates,
 * and transforms applied by id or by predicate. Two members have default bodies that route to
 * other members, so implementers need not override them.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import kotlinx.coroutines.flow.Flow
import kotlin.ranges.LongRange

interface MessagesCache {

  suspend fun contains(id: GlobalMessageIdDto): Boolean

  suspend fun hasNotMessages(internalMessageIds: List<Long>): List<Long>

  suspend fun hasNotMessage(internalMessageId: Long): Boolean

  /**
   * Non-suspending and returns a Flow; getMessageOnce is the suspend counterpart for a single
   * read.
   */
  fun getMessage(internalId: Long): Flow<MessageWithAttachmentsDto>

  fun getMessages(internalIds: List<Long>): Flow<List<MessageWithAttachmentsDto>>

  suspend fun getMessage(chatStateId: Long, globalMessageIdInChat: Long): MessageWithAttachmentsDto?

  suspend fun getMessage(id: GlobalMessageIdDto): MessageWithAttachmentsDto?

  suspend fun getMessageOnce(internalId: Long): MessageWithAttachmentsDto

  suspend fun getMessagesOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto>

  /**
   * positions is a LongRange, so both ends are inclusive.
   */
  fun getFreshMessagesIdsByPositionsRange(chatStateId: Long,
                                          positions: LongRange): Flow<MessageIdsRangeDto>

  suspend fun getMessagesByPositionsRange(chatStateId: Long,
                                          positions: LongRange): MessagesRangeDto

  suspend fun hasNotPositions(chatStateId: Long, positions: LongRange): Boolean

  suspend fun getNotInterruptedRangeForPosition(chatStateId: Long,
                                                position: Long): LongRange?

  suspend fun onUpdatePolls(polls: List<PollDto>)

  suspend fun onUpdateMessageStatus(internalMessageIds: List<Long>, status: MessageDto.Status)

  fun getNearestExpiringMessage(): Flow<ExpiringMessageDto?>

  /**
   * Replaces by id: the transform ignores the value it receives and returns the given message,
   * keyed by message.message.internalId.
   */
  suspend fun onUpdated(message: MessageWithAttachmentsDto) = onUpdated(message.message.internalId) { message }

  suspend fun onUpdated(internalMessageId: Long, transform: (MessageWithAttachmentsDto) -> MessageWithAttachmentsDto)

  /**
   * Selects messages with a predicate instead of an internal id.
   */
  suspend fun onUpdated(predicate: (MessageWithAttachmentsDto) -> Boolean,
                        transform: (MessageWithAttachmentsDto) -> MessageWithAttachmentsDto)

  suspend fun onUpdated(messages: List<MessageDto>)

  suspend fun onMessagesSaved(inserted: List<MessageWithAttachmentsDto>,
                              updated: List<MessageWithAttachmentsDto>)

  suspend fun clear()

  /**
   * Routes to the list-only setMessages overload, so no chat state id, position range or skipped
   * positions are given.
   */
  suspend fun setMessage(message: MessageWithAttachmentsDto) = setMessages(listOf(message))

  suspend fun setMessages(chatStateId: Long, positions: LongRange, messages: List<MessageWithAttachmentsDto>,
                          skippedPositions: Set<Long>)

  suspend fun setSkippedMessages(chatStateId: Long, skippedPositions: Set<Long>): Boolean

  suspend fun setMessages(messages: List<MessageWithAttachmentsDto>)
}
