/*
 * Pairs an account id with an event id that may be null.
 */
package com.selvevik.data.db.app.dto

data class LastProcessedSystemEventDto(
    val accountId: Long,
    val eventId: Long?
)
