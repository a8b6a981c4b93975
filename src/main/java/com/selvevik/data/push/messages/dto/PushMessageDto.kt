package com.selvevik.data.push.messages.dto

/**
 * Every push DTO must carry a delivery priority. Sealed, with its two kinds, so that the handler
 * provider's when names every push type.
 */
sealed interface PushMessageDto {
    val priority: Priority

    enum class Priority {
        NORMAL,
        HIGH,
    }
}
