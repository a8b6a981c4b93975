/*
 * Internal form holding a loaded message to save, with its chat state id.
 */
package com.selvevik.data.messages.dto

internal data class SavingLoadedMessageDto(
    val chatStateId: Long,
    val loadedMessage: LoadedMessageDto,
    val canBeOutdated: Boolean
)
