/*
 * Keeps, per account, the last confirmed system event id so that repeated events can be skipped.
 * Lookups go through an in-memory map that is filled from the DAO the first time an account is
 * read. Confirmations write both the map and the DAO, and clear removes both.
 */
package com.selvevik.data.sse.confirmation

import com.selvevik.data.db.app.dao.LastProcessedSystemEventDao
import com.selvevik.data.db.app.dto.LastProcessedSystemEventDto
import com.selvevik.domain.common.entity.UserId
import toothpick.InjectConstructor

@InjectConstructor
class SystemEventsConfirmationManager(
    private val lastProcessedSystemEventDao: LastProcessedSystemEventDao,
) {

    private val processedEvents = mutableMapOf<UserId, LastProcessedSystemEventDto>()

    suspend fun getLastProcessedEventId(accountId: UserId): Long? {
        val event = processedEvents[accountId]
        if (event != null) {
            return event.eventId
        }

        // A missing row is cached as a null eventId, so later lookups for that account skip the
        // DAO.
        val eventFromDb = lastProcessedSystemEventDao.getLastProcessedEvent(accountId = accountId.value)
            ?: LastProcessedSystemEventDto(accountId = accountId.value, eventId = null)

        processedEvents[accountId] = eventFromDb

        return eventFromDb.eventId
    }

    suspend fun isAlreadyProcessed(accountId: UserId, eventId: Long): Boolean {
        val processedEventId = getLastProcessedEventId(accountId = accountId) ?: return false
        // Ids at or below the stored one count as handled: a stored 10 makes 10 true and 11 false.
        return eventId <= processedEventId
    }

    suspend fun confirmEventProcessed(accountId: UserId, eventId: Long) {
        val event = LastProcessedSystemEventDto(
            accountId = accountId.value,
            eventId = eventId
        )

        processedEvents[accountId] = event
        lastProcessedSystemEventDao.insert(processedEvent = event)
    }

    suspend fun clear(accountId: UserId) {
        lastProcessedSystemEventDao.delete(accountId = accountId.value)
        processedEvents.remove(accountId)
    }
}
