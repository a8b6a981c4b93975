/*
 * Pairs a message's position with a date, both stored as Long values.
 */
package com.selvevik.data.chat.messages.dto

data class MessagePositionDto(
        val position: Long,
        val date: Long
)
