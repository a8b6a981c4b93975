/*
 * Declares the source of attachment data: a stream of a chat's media messages and a stream of the
 * message holding a given file.
 */
package com.selvevik.domain.chat.attachments

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.UserMessage

import kotlinx.coroutines.flow.Flow

interface ChatAttachmentsRepository {
    fun getChatMediaMessages(chatStateId: ChatStateId): Flow<List<UserMessage>>
    fun getFileMessage(fileId: InternalFileId): Flow<Message>
}
