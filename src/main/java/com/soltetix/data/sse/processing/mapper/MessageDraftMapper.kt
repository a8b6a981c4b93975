/*
 * Maps a network draft to the stored `Draft`, keeping the message text and converting each
 * formatting entity.
 */
package com.soltetix.data.sse.processing.mapper

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.db.environment.dto.message.draft.Draft
import com.selvevik.data.messages.mapper.network.toDb
import com.selvevik.network.api.models.DraftMessage

/**
 * An entity whose conversion throws is dropped rather than failing the draft. A null entity list
 * stays null.
 */
internal fun DraftMessage.toDb(exceptionHandler: ExceptionHandler): Draft {
    return Draft(
        formatting = entities?.mapNotNull { apiEntity ->
            exceptionHandler.runSafeBlocking { apiEntity.toDb() }.onErrorNull()
        },
        message = message,
    )
}
