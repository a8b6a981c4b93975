/*
 * Builds the database row for an edited message from loaded update data. toDbMessage runs the
 * mapping under the exception handler. If that run fails, it maps again from a copy flagged with
 * loadingError, so a failed update can still yield a row that keeps the edit date.
 * toDbUpdateMessage chooses between two rows: an error row with no text, formatting or comment
 * data, or a full row copied from the API update.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.db.environment.dto.message.UpdateMessageDto
import com.selvevik.data.messages.dto.LoadedUpdateMessageDto
import com.selvevik.data.messages.dto.UpdatingLoadedMessageDto

fun UpdatingLoadedMessageDto.toDbMessage(
    internalMessageId: Long,
    exceptionHandler: ExceptionHandler,
    commentsChatStateId: Long?
): UpdateMessageDto {
    return exceptionHandler.runSafeBlocking {
        loadedUpdateMessage.toDbUpdateMessage(
            chatStateId = chatStateId,
            internalMessageId = internalMessageId,
            canBeOutdated = canBeOutdated,
            exceptionHandler = exceptionHandler,
            commentsChatStateId = commentsChatStateId
        )
    }.onErrorBlocking {
        // With loadingError set, toDbUpdateMessage takes its error branch, which reads only
        // editDate from the API update.
        loadedUpdateMessage.copy(loadingError = true).toDbUpdateMessage(
            chatStateId = chatStateId,
            internalMessageId = internalMessageId,
            canBeOutdated = canBeOutdated,
            exceptionHandler = exceptionHandler,
            commentsChatStateId = commentsChatStateId
        )
    }
}

fun LoadedUpdateMessageDto.toDbUpdateMessage(
    chatStateId: Long,
    internalMessageId: Long,
    canBeOutdated: Boolean,
    exceptionHandler: ExceptionHandler,
    commentsChatStateId: Long?
): UpdateMessageDto {
    // In this branch only editDate is taken from apiUpdateMessage. numberOfComments is forced to 0 and
    // the comment ids to null, whatever the API sent.
    return if (loadingError) {
        UpdateMessageDto(
            chatStateId = chatStateId,
            internalMessageId = internalMessageId,
            editDate = apiUpdateMessage.editDate,
            message = null,
            formatting = null,
            commentsChatId = null,
            commentsChatStateId = null,
            numberOfComments = 0,
            canBeOutdated = canBeOutdated,
            loadingError = loadingError
        )
    } else {
        UpdateMessageDto(
            chatStateId = chatStateId,
            internalMessageId = internalMessageId,
            editDate = apiUpdateMessage.editDate,
            message = apiUpdateMessage.message,
            formatting = apiUpdateMessage.entities?.mapNotNull {
                // Each formatting entity is converted under the handler on its own, and entries
                // that end up null are dropped by mapNotNull. A null entity list stays null rather
                // than becoming an empty list.
                exceptionHandler.runSafeBlocking {
                    it.toDb()
                }.onErrorNull()
            },
            commentsChatId = apiUpdateMessage.commentsChatId,
            commentsChatStateId = commentsChatStateId,
            numberOfComments = apiUpdateMessage.numberOfComments,
            canBeOutdated = canBeOutdated,
            loadingError = false
        )
    }
}
