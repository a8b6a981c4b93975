/*
 * Update message carrying its loading-error result, with its chat state id and outdated flag.
 */
package com.selvevik.data.messages.dto

data class UpdatingLoadedMessageDto(
    val chatStateId: Long,
    val loadedUpdateMessage: LoadedUpdateMessageDto,
    val canBeOutdated: Boolean
)
