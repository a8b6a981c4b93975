/*
 * Pairs an update message with a flag recording whether loading it failed.
 */
package com.selvevik.data.messages.dto

data class LoadedUpdateMessageDto(
    val apiUpdateMessage: ApiUpdateMessageDto,
    val loadingError: Boolean
)
