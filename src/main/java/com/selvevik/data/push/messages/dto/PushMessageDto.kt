package com.selvevik.data.push.messages.dto

/**
 * Every push DTO must carry a delivery priority.
 */
interface PushMessageDto {
    val priority: Priority

    enum class Priority {
        NORMAL,
        HIGH,
    }
}
