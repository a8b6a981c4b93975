/*
 * Reads server-sent events on the default dispatcher and handles each one. Events whose account
 * has no session, or that were already confirmed, are skipped. Each remaining event goes to a
 * handler chosen by its type and is confirmed afterwards. A failed event is kept on the data
 * source and retried first on the next invocation. Confirmation goes to the group or system
 * confirmation manager, depending on the event's processing type.
 */
package com.soltetix.data.sse.processing

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.sse.MissedEventException
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.sse.dto.EventDto
import com.selvevik.data.sse.dto.ProcessingTypeDto
import com.selvevik.data.sse.source.SSEDataSource
import com.selvevik.domain.environment.entity.accountEnvironment
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class SSESupervisorHandler(
    private val sseDataSource: SSEDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val systemEventsConfirmationManager: SystemEventsConfirmationManager,
    private val groupEventsConfirmationManager: GroupEventsConfirmationManager,
    private val sessionDataSource: SessionDataSource,
    private val sseHandlerProvider: SSEHandlerProvider,
) {

    /**
     * Returns only when iteration over the data source's events ends. A rethrown failure ends the
     * run, so the caller must invoke again to resume with the kept event.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // Runs before the loop so that an event left by an earlier failed run is handled ahead
            // of new events.
            processFailedProcessedEvent()
            for (payload in sseDataSource.events) {
                if (payload.hasNotAuthSession()) continue
                if (payload.isAlreadyProcessed()) continue
                try {
                    payload.processPayload()
                } catch (e: CancellationException) {
                    // Cancellation keeps the event even when it is optional, unlike the Throwable
                    // branch below, so it is retried on the next run.
                    sseDataSource.failedProcessedEvent = payload
                    throw e
                } catch (e: Throwable) {
                    if (payload.processingType is ProcessingTypeDto.OptionalProcessing) {
                        val exception = MissedEventException(
                            eventType = payload.type.javaClass.name,
                            cause = e
                        )
                        exceptionHandler.handleException(exception)
                        // Optional events that failed are reported but never confirmed
                        continue
                    } else {
                        // Required events are kept and rethrown, which stops the loop rather than
                        // skipping past an unconfirmed event.
                        sseDataSource.failedProcessedEvent = payload
                        throw e
                    }
                }
                // Reached only after a successful handle, so a failed or cancelled event is never
                // recorded as processed.
                payload.confirmEventProcessed()
            }
        }
    }

    private suspend fun processFailedProcessedEvent() {
        val payload = sseDataSource.failedProcessedEvent
        // Cleared before processing so a successful retry leaves nothing stored. Each failure path
        // below stores it again.
        sseDataSource.failedProcessedEvent = null
        if (payload == null) return
        if (payload.hasNotAuthSession()) return
        if (payload.isAlreadyProcessed()) return
        try {
            payload.processPayload()
        } catch (e: CancellationException) {
            sseDataSource.failedProcessedEvent = payload
            throw e
        } catch (e: Throwable) {
            // Unlike the loop, an optional event is also kept and rethrown here.
            sseDataSource.failedProcessedEvent = payload
            throw e
        }
        payload.confirmEventProcessed()
    }

    private suspend fun EventDto<Any>.processPayload() {
        // An event type with no handler counts as handled, so the caller still confirms it.
        val processor = sseHandlerProvider.getHandler(type) ?: return
        processor.handle(this)
    }

    private fun EventDto<*>.hasNotAuthSession(): Boolean {
        val isSignOut = !sessionDataSource.hasSessionForAccount(environment.accountEnvironment)
        if (isSignOut) return true
        return false
    }

    /**
     * Optional events and group events without a group id always return false, so they are handled
     * every time they arrive.
     */
    private suspend fun EventDto<*>.isAlreadyProcessed(): Boolean {
        return when (val processingType = processingType) {
            ProcessingTypeDto.OptionalProcessing -> false
            is ProcessingTypeDto.RequireProcessing.GroupEvent -> {
                val eventGroupId = processingType.eventGroupId
                if (eventGroupId == null) false
                else {
                    groupEventsConfirmationManager.isAlreadyProcessed(
                        environment = environment,
                        groupId = eventGroupId,
                        eventId = processingType.eventId
                    )
                }
            }
            is ProcessingTypeDto.RequireProcessing.SystemEvent -> {
                systemEventsConfirmationManager.isAlreadyProcessed(environment.accountId, processingType.eventId)
            }
        }
    }

    private suspend fun EventDto<*>.confirmEventProcessed() {
        when (val processingType = processingType) {
            ProcessingTypeDto.OptionalProcessing -> Unit
            is ProcessingTypeDto.RequireProcessing.GroupEvent -> {
                val eventGroupId = processingType.eventGroupId
                // A group event with a null group id is never confirmed, which matches
                // isAlreadyProcessed returning false for it.
                if (eventGroupId != null) {
                    groupEventsConfirmationManager.confirmEventProcessed(
                        environment = environment,
                        groupId = eventGroupId,
                        eventId = processingType.eventId
                    )
                }
            }
            is ProcessingTypeDto.RequireProcessing.SystemEvent -> {
                systemEventsConfirmationManager.confirmEventProcessed(environment.accountId, processingType.eventId)
            }
        }
    }
}
