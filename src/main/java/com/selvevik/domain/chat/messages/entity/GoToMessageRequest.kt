package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.InternalMessageId
import java.util.UUID
import kotlin.jvm.JvmInline

/**
 * requestId keeps repeated requests for the same message distinct from each other.
 */
data class GoToMessageRequest(val message: Message, val requestId: UUID) {
	/**
	 * Targets a message by its in-chat id or its internal id, or simply the last message.
	 */
	sealed interface Message {
		@JvmInline value class ByGlobalId(val messageInChatId: Long): Message
		@JvmInline value class ByInternalId(val internalId: InternalMessageId): Message
		object Last: Message
	}
}
