/*
 * Exposes a chat's media messages and a single file's message as reactive flows, built from the
 * chat state, the attachment DAOs and the message picker. The media flow restarts whenever the
 * chat's history-clear marker changes. It then re-queries media message ids after that marker,
 * loads those messages and keeps only user messages that survive the clear. The file flow resolves
 * one message id from a file id and then follows that message.
 */
package com.selvevik.data.chat.attachments

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.messages.MessagePicker
import com.selvevik.domain.chat.attachments.ChatAttachmentsRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.UserMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class ChatAttachmentsRepositoryImpl(
	private val mediaDao: MediaDao,
	private val messagePicker: MessagePicker,
	private val fileDao: FileDao,
	private val chatsPicker: ChatsPicker,
) : ChatAttachmentsRepository {

	override fun getChatMediaMessages(
		chatStateId: ChatStateId,
	): Flow<List<UserMessage>> {
		// flatMapLatest cancels the previous id query when the marker changes; -1 is passed when
		// there was no clear. Converting ids to a set means order or duplicates alone never reload
		// messages.
		return chatsPicker.pickChatState(chatStateId)
			.map { it.lastMessageBeforeClearHistory }
			.distinctUntilChanged()
			.flatMapLatest { lastMessageBeforeClearHistory ->
				mediaDao.getMessagesIdsAfter(
					chatStateId.value,
					lastMessageBeforeClearHistory?.id?.messageIdInChat ?: -1L,
				)
					.map { it.toSet() }
					.distinctUntilChanged()
					.flatMapLatest { ids ->
						messagePicker.pick(
							ids.map(::InternalMessageId),
						)
					}
					.map { messages ->
						messages.filterIsInstance<UserMessage>()
							.filter { message ->
								message.messageNotInClearedHistory(
									lastMessageBeforeClearHistory = lastMessageBeforeClearHistory,
								)
							}
					}
					.distinctUntilChanged()
			}
	}

	override fun getFileMessage(
		fileId: InternalFileId,
	): Flow<Message> {
		// The id lookup runs once per collection and only the message is observed afterwards;
		// first() throws if the picker emits an empty list.
		return flow { emit(fileDao.getMessageIdByInternalFileId(fileId.value)) }
			.flatMapLatest { messageId ->
				messagePicker.pick(listOf(InternalMessageId(messageId)))
			}
			.map { it.first() }
			.distinctUntilChanged()
	}

	// A message survives a history clear if it comes after the last cleared one,
	// or if it sits at the same position but has not been sent yet (no global id).
	private fun Message.messageNotInClearedHistory(
		lastMessageBeforeClearHistory: MessageIdWithPosition?,
	): Boolean {
		// With the marker at position 10, a message at 11 is kept, one at 10 only if unsent, one
		// at 9 dropped.
		return lastMessageBeforeClearHistory == null
				|| position > lastMessageBeforeClearHistory.position
				|| globalId == null && position == lastMessageBeforeClearHistory.position
	}
}
