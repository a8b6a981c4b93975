/*
 * Runs update message steps so that a loading error becomes a flag instead of aborting the step.
 * On such an error, the failure is wrapped and reported to the exception handler, and a copy with
 * loadingError set to true is returned. Any other throwable is rethrown. Once a result is flagged,
 * later safeRun calls skip their block, so steps can be chained.
 */
@file:JvmName("LoadedUpdateMessageDtoKt")

package com.selvevik.data.messages.dto

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.network.isLoadingError

/**
 * Copies the chat state id and the outdated flag unchanged.
 */
fun UpdatingApiMessageDto.toLoadedUpdateMessage(loadingError: Boolean) =
    UpdatingLoadedMessageDto(
        chatStateId = chatStateId,
        loadedUpdateMessage = LoadedUpdateMessageDto(
            apiUpdateMessage = apiUpdateMessage,
            loadingError = loadingError
        ),
        canBeOutdated = canBeOutdated
    )

suspend fun UpdatingApiMessageDto.safeRun(
    exceptionHandler: ExceptionHandler,
    block: suspend () -> Unit
) = toLoadedUpdateMessage(loadingError = false).safeRun(exceptionHandler, block)

suspend fun UpdatingLoadedMessageDto.safeRun(
    exceptionHandler: ExceptionHandler,
    block: suspend () -> Unit
): UpdatingLoadedMessageDto {

    try {
        // Skips the block once an earlier step has flagged a loading error, so chained steps stop
        // after the first failure.
        if (loadedUpdateMessage.loadingError) return this
        block()
        return this
    } catch (throwable: Throwable) {
        return if (throwable.isLoadingError()) {
            exceptionHandler.handleException(MessageLoadingException(throwable))
            UpdatingLoadedMessageDto(
                chatStateId = chatStateId,
                loadedUpdateMessage = LoadedUpdateMessageDto(
                    apiUpdateMessage = loadedUpdateMessage.apiUpdateMessage,
                    loadingError = true
                ),
                canBeOutdated = canBeOutdated
            )
        } else throw throwable
    }
}

suspend fun UpdatingApiMessageDto.applySafe(
    exceptionHandler: ExceptionHandler,
    block: suspend (UpdatingApiMessageDto) -> UpdatingApiMessageDto
): UpdatingLoadedMessageDto {

    try {
        // On success, the block's result is kept. On a loading error, the receiver as it was
        // before the block is flagged instead.
        return block(this).toLoadedUpdateMessage(loadingError = false)

    } catch (throwable: Throwable) {
        return if (throwable.isLoadingError()) {
            exceptionHandler.handleException(MessageLoadingException(throwable))
            toLoadedUpdateMessage(loadingError = true)
        } else throw throwable
    }
}
