/*
 * Turns SavingApiMessageDto values into SavingLoadedMessageDto and runs processing steps so that
 * loading errors are passed to the ExceptionHandler and recorded in the loadingError flag instead
 * of being thrown, while any other failure is rethrown. safeRun keeps the dto it was given and
 * only flags it on failure, whereas applySafe keeps the dto returned by its block on success. Once
 * a dto is flagged, later safeRun calls skip their block.
 */
@file:JvmName("LoadedMessageDtoKt")

package com.selvevik.data.messages.dto

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.network.isLoadingError

/**
 * Copies chatStateId and canBeOutdated unchanged and wraps apiMessage with the given flag.
 */
internal fun SavingApiMessageDto.toLoadedMessage(loadingError: Boolean) =
    SavingLoadedMessageDto(
        chatStateId = chatStateId,
        loadedMessage = LoadedMessageDto(apiMessage = apiMessage, loadingError = loadingError),
        canBeOutdated = canBeOutdated
    )

internal suspend fun SavingApiMessageDto.safeRun(
    exceptionHandler: ExceptionHandler,
    block: suspend () -> Unit
): SavingLoadedMessageDto =
    toLoadedMessage(loadingError = false).safeRun(exceptionHandler = exceptionHandler, block = block)

internal suspend fun SavingLoadedMessageDto.safeRun(
    exceptionHandler: ExceptionHandler,
    block: suspend () -> Unit
): SavingLoadedMessageDto =
    when {
        // A message that has already failed to load is returned as is, so its block never runs.
        loadedMessage.loadingError ->
            this

        else ->
            runCatching { block() }
                .fold(
                    onSuccess = {
                        this
                    },
                    onFailure = {
                        when {
                            it.isLoadingError() -> {
                                exceptionHandler.handleException(MessageLoadingException(it))
                                // Rebuilds the dto with the same message and loadingError set to
                                // true.
                                SavingLoadedMessageDto(
                                    chatStateId = chatStateId,
                                    loadedMessage = LoadedMessageDto(
                                        apiMessage = loadedMessage.apiMessage,
                                        loadingError = true
                                    ),
                                    canBeOutdated = canBeOutdated
                                )
                            }

                            else ->
                                throw it
                        }
                    }
                )
    }

internal suspend fun SavingApiMessageDto.applySafe(
    exceptionHandler: ExceptionHandler,
    block: suspend SavingApiMessageDto.() -> SavingApiMessageDto
): SavingLoadedMessageDto =
    runCatching { block() }
        .fold(
            onSuccess = {
                it.toLoadedMessage(loadingError = false)
            },
            onFailure = {
                when {
                    it.isLoadingError() -> {
                        exceptionHandler.handleException(MessageLoadingException(it))
                        // The flagged result wraps the original receiver, not any dto the block
                        // might have produced.
                        toLoadedMessage(loadingError = true)
                    }

                    else ->
                        throw it
                }
            }
        )
