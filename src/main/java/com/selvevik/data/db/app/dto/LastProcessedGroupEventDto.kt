package com.selvevik.data.db.app.dto

data class LastProcessedGroupEventDto(
    val accountId: Long,
    val spaceId: Long,
    val groupId: Long,
    val eventId: Long?,
    val syncedWithServerEventId: Long?,
    val notSyncedEventsCount: Long
) {
    init {
        // A synced event id requires a local event id that is not behind it
        if (syncedWithServerEventId != null) {
            // A missing eventId throws IllegalArgumentException. Both ids null is allowed.
            requireNotNull(eventId)
            // For example, eventId 10 with synced 7 passes, and synced 12 throws
            // IllegalStateException.
            check(eventId >= syncedWithServerEventId)
        }
    }
}
