/*
 * Carries new values for one message, identified by chat state id plus internal message id;
 * numberOfComments and both flags always need a value.
 */
package com.selvevik.data.db.environment.dto.message

import com.selvevik.data.db.common.dto.MessageFormattingDto

data class UpdateMessageDto(
    val chatStateId: Long,
    val internalMessageId: Long,
    val editDate: Long?,
    val message: String?,
    val formatting: List<MessageFormattingDto>?,
    val commentsChatId: Long?,
    val commentsChatStateId: Long?,
    val numberOfComments: Long,
    val canBeOutdated: Boolean,
    val loadingError: Boolean
) {
}
