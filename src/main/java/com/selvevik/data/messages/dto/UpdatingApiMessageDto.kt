/*
 * Plain form of an update message, which toLoadedUpdateMessage turns into the loaded form.
 */
package com.selvevik.data.messages.dto

data class UpdatingApiMessageDto(
    val chatStateId: Long,
    val apiUpdateMessage: ApiUpdateMessageDto,
    val canBeOutdated: Boolean
)
