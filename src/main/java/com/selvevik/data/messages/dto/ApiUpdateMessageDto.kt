/*
 * Carries the fields of a message update received from the API, keyed by the message's global id.
 */
package com.selvevik.data.messages.dto

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.network.api.models.InlineMessageButton
import com.selvevik.network.api.models.MessageEncrypted
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageLink

data class ApiUpdateMessageDto(
    val globalId: GlobalMessageIdDto,
    val date: Long,
    val editDate: Long?,
    val message: String?,
    var encrypted: MessageEncrypted?,
    val entities: List<MessageEntity>?,
    var links: List<MessageLink>?,
    val commentsChatId: Long?,
    val numberOfComments: Long,
    val inlineMessageButtons: List<InlineMessageButton>?
)
