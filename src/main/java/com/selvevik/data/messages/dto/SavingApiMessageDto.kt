/*
 * Holds a message to save, with its chat state id and outdated flag.
 */
package com.selvevik.data.messages.dto

import com.selvevik.network.api.models.Message

data class SavingApiMessageDto(
    val chatStateId: Long,
    val apiMessage: Message,
    val canBeOutdated: Boolean
)
