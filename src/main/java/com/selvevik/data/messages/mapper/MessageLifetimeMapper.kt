package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.domain.chat.messages.entity.MessageLifetime

fun MessageWithAttachmentsDto.toMessageLifetime(): MessageLifetime {
    val lifeTimeInMillis = message.lifetime
    val autoDeleteInitTimeInMillis = message.autoDeleteInitTimeInMillis

    // The order matters: a null lifetime gives Unlimited even when an init time is
    // present.
    return when {
        lifeTimeInMillis == null -> MessageLifetime.Unlimited
        // AutoDelete needs both values; a lifetime without an init time falls to the else
        // branch.
        autoDeleteInitTimeInMillis != null -> MessageLifetime.AutoDelete(
            autoDeleteInitTimeInMillis,
            lifeTimeInMillis,
        )

        else -> MessageLifetime.AutoDeleteAfterReadAtUnknownTime
    }
}
