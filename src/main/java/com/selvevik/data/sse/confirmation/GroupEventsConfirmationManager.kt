/*
 * Records, per environment and group, the id of the last processed server event so that repeated
 * events can be skipped, and reports these ids to the server in batches. A LinkedHashMap keyed by
 * environment and group id caches rows from the DAO, and all reads go through
 * getLastProcessedEvent, which fills that cache on a miss. confirmEventProcessed advances the id
 * and counts unsynced confirmations. Past the limit, it syncs that one group. A successful sync
 * resets the count and stores the synced id in both cache and database, while a failure goes to
 * the exception handler and changes no state.
 */
package com.selvevik.data.sse.confirmation

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.dao.LastProcessedGroupEventDao
import com.selvevik.data.db.app.dto.LastProcessedGroupEventDto
import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.ConfirmEventsRequest
import com.selvevik.network.api.models.GroupEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class GroupEventsConfirmationManager(
    private val lastProcessedGroupEventDao: LastProcessedGroupEventDao,
    private val exceptionHandler: ExceptionHandler,
    private val apiClientProvider: EnvironmentApiClientProvider,
) {

    /**
     * Entries are added on first lookup and removed only by clear.
     */
    private val processedEvents = LinkedHashMap<Pair<Environment, Long>, LastProcessedGroupEventDto>()

    suspend fun isAlreadyProcessed(environment: Environment, groupId: Long, eventId: Long): Boolean {
        val lastProcessedEventId = getLastProcessedEvent(environment, groupId).eventId

        // A group with no stored id treats every event as new; with stored id 10, events 9 and 10
        // are duplicates and 11 is not.
        return lastProcessedEventId != null && eventId <= lastProcessedEventId
    }

    suspend fun confirmEventProcessed(environment: Environment, groupId: Long, eventId: Long) {
        val lastProcessedEvent = getLastProcessedEvent(environment, groupId)
        // The count starts at 0 and grows by one per call, so the 101st unsynced confirmation is
        // the first to exceed MAX_NOT_SYNCED_EVENTS.
        val newLastProcessedEvent = lastProcessedEvent.copy(
            eventId = eventId,
            notSyncedEventsCount = lastProcessedEvent.notSyncedEventsCount + 1,
        )

        processedEvents[environment to groupId] = newLastProcessedEvent
        lastProcessedGroupEventDao.insert(newLastProcessedEvent)

        if (newLastProcessedEvent.notSyncedEventsCount > MAX_NOT_SYNCED_EVENTS) {
            // Only this group is sent.
            trySyncWithServer(environment, mapOf(groupId to eventId))
        }
    }

    /**
     * Only cached groups whose id differs from the id last synced are sent, so groups never loaded
     * into the cache are not reported.
     */
    suspend fun trySyncWithServer(environment: Environment) {
        val eventsToSync = processedEvents
            .filterKeys { it.first == environment }
            .filter { (_, lastProcessedEvent) ->
                lastProcessedEvent.eventId != lastProcessedEvent.syncedWithServerEventId
            }

        val eventIdByGroupId = eventsToSync.mapNotNull { (key, lastProcessedEvent) ->
            val eventId = lastProcessedEvent.eventId ?: return@mapNotNull null

            key.second to eventId
        }.toMap()

        trySyncWithServer(environment, eventIdByGroupId)
    }

    private suspend fun trySyncWithServer(environment: Environment, eventIdByGroupId: Map<Long, Long>) {
        val groupEvents = eventIdByGroupId.map { (groupId, eventId) -> GroupEvent(groupId, eventId) }
        // An empty map returns before any client is requested.
        groupEvents
            .takeIf { it.isNotEmpty() }
            ?: return
        try {
            withContext(Dispatchers.IO) {
                apiClientProvider.getClient(environment).groupControllerApi.run {
                    // Requests go one after another with at most 49 events each; 120 groups give
                    // batches of 49, 49 and 22.
                    groupEvents.chunked(MAX_NUMBER_OF_CONFIRM_EVENT_GROUP).forEach { eventGroup ->
                        confirmEvents(
                            ConfirmEventsRequest(
                                events = eventGroup,
                            )
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            // If a later batch fails, no local state is updated, even for batches the server
            // already accepted.
            exceptionHandler.handleException(throwable)
            return
        }

        eventIdByGroupId.forEach { (groupId, eventId) ->
            val currentEventId = getLastProcessedEvent(environment, groupId).eventId
            LastProcessedGroupEventDto(
                accountId = environment.accountId.value,
                spaceId = environment.spaceId.value,
                groupId = groupId,
                eventId = maxOf(currentEventId ?: eventId, eventId),
                syncedWithServerEventId = eventId,
                notSyncedEventsCount = 0,
            ).also { lastProcessedEvent ->
                processedEvents[environment to groupId] = lastProcessedEvent

                lastProcessedGroupEventDao.insert(lastProcessedEvent)
            }
        }
    }

    private suspend fun getLastProcessedEvent(environment: Environment, groupId: Long): LastProcessedGroupEventDto {
        processedEvents[environment to groupId]?.let { return it }

        val lastProcessedEvent = lastProcessedGroupEventDao.getLastProcessedEvent(
            accountId = environment.accountId.value,
            spaceId = environment.spaceId.value,
            groupId = groupId,
        )

        // A group without a stored row gets a blank entry that is cached but not inserted into the
        // database.
        val result = lastProcessedEvent ?: LastProcessedGroupEventDto(
            accountId = environment.accountId.value,
            spaceId = environment.spaceId.value,
            groupId = groupId,
            eventId = null,
            syncedWithServerEventId = null,
            notSyncedEventsCount = 0,
        )

        processedEvents[environment to groupId] = result
        return result
    }

    suspend fun clear(environment: Environment) {
        // Rows are deleted by account and space, while cache entries are matched by the whole
        // environment.
        lastProcessedGroupEventDao.delete(environment.accountId.value, environment.spaceId.value)
        // Filtering copies the keys into a list first, so removing them does not change the key
        // set while it is being iterated.
        processedEvents.keys
            .filter { it.first == environment }
            .forEach(processedEvents::remove)
    }

    private companion object {
        const val MAX_NOT_SYNCED_EVENTS = 100
        const val MAX_NUMBER_OF_CONFIRM_EVENT_GROUP = 49
    }
}
