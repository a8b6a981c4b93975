/*
 * Pairs an API message with a flag saying its loading failed.
 */
package com.selvevik.data.messages.dto

import com.selvevik.network.api.models.Message

internal data class LoadedMessageDto(
    val apiMessage: Message,
    val loadingError: Boolean
)
