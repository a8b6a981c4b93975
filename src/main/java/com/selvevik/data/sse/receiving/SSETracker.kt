/*
 * Opens server-sent event streams and turns each raw event into a typed EventDto published through
 * SSEDataSource. One entry point follows a single chat, the other follows the globalspace plus the
 * currently active workspace. Both feed the same collectEvents pipeline on the IO dispatcher: map
 * the type, drop utility events, decrypt, parse the data holder, resolve the processing type,
 * parse the payload, apply sync and remote-property side effects, then notify. Failures on events
 * without an id, or on payloads that do not require processing, are reported and skipped; other
 * failures end collection. Force update, an outdated server or session termination cancel
 * collection.
 */
package com.selvevik.data.sse.receiving

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.data.sse.MismatchEventProcessingTypeException
import com.selvevik.data.sse.MissedEventException
import com.selvevik.data.sse.SSEColdStartCleaner
import com.selvevik.data.sse.UnsupportedEventTypeException
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager
import com.selvevik.data.sse.dto.EventDto
import com.selvevik.data.sse.dto.RawEventDto
import com.selvevik.data.sse.mapper.SSESupervisorMapper
import com.selvevik.data.sse.mapper.isRequireProcessing
import com.selvevik.data.sse.mapper.toApiProcessingType
import com.selvevik.data.sse.source.SSEDataSource
import com.selvevik.data.sync.time.SyncedTimeSource
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherPayloads
import com.selvevik.network.api.models.PusherRemotePropertiesPayload
import com.selvevik.network.api.models.PusherSyncPayload
import com.selvevik.network.utils.JsonModelParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber
import toothpick.InjectConstructor

/**
 * Each instance is bound to one Environment, whose spaceId and accountId decide which streams open
 * and which environment published events carry by default.
 */
@InjectConstructor
internal class SSETracker(
    private val environment: Environment,
    private val sseClient: SSEClient,
    private val sseDecryptor: SSEDecryptor,
    private val jsonModelParser: JsonModelParser,
    private val exceptionHandler: ExceptionHandler,
    private val sseDataSource: SSEDataSource,
    private val clientPropertiesDataSource: ClientPropertiesDataSource,
    private val outdatedServerChecker: OutdatedServerChecker,
    private val dataHolderParser: SSEDataHolderParser,
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
    private val systemEventsConfirmationManager: SystemEventsConfirmationManager,
    private val sseColdStartCleaner: SSEColdStartCleaner,
    private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
    private val syncedTimeSource: SyncedTimeSource,
    private val sseSupervisorMapper: SSESupervisorMapper
) {
    /**
     * Chat stream for this tracker's space; cancellable() makes collection check for cancellation
     * between emissions.
     */
    suspend operator fun invoke(chatId: ChatId) {
        sseClient.getEventsForChat(environment.spaceId, chatId)
            .cancellable()
            .collectEvents()
    }

    suspend operator fun invoke() {
        // Throws IllegalStateException unless this tracker belongs to a globalspace, so workspace
        // following only happens at the global level.
        check(environment.spaceId is GlobalspaceId)

        // Reduces the active environment to the workspace space id, or null when no workspace is
        // active.
        activeEnvironmentDataSource.activeEnvironment
            .map { it.value?.workspaceActiveEnvironment?.spaceId }
            .flatMapLatest { spaceId ->
                if (spaceId != null) {
                    // Every emission of the workspace flow re-emits the same spaceId, and each
                    // emission reopens the event stream below.
                    selectedWorkspaceDataSource.getWorkspace(
                        accountId = environment.accountId.value,
                        workspaceId = spaceId.value
                    ).map { spaceId }
                } else {
                    // With no active workspace, only the globalspace stream is requested.
                    flowOf(null)
                }
            }
            .flatMapLatest { additionalSpaceId ->
                sseClient.getEvents(
                    activeSpaceIds = listOfNotNull(environment.spaceId, additionalSpaceId),
                    lastConfirmedSystemEventIdProvider = {
                        val lastProcessedEventId =
                            systemEventsConfirmationManager.getLastProcessedEventId(environment.accountId)
                        // Если lastProcessedEventId ещё неизвестен, считаем запуск холодным и очищаем данные.
                        if (lastProcessedEventId == null) {
                            sseColdStartCleaner.clear()
                        }
                        lastProcessedEventId
                    }
                )
            }
            .cancellable()
            .collectEvents()
    }

    /**
     * Shared per-event pipeline; each early return@collect drops only the current event and keeps
     * listening.
     */
    private suspend fun Flow<RawEventDto>.collectEvents() {
        // cancel() inside collect cancels this withContext scope, which ends collection for the
        // whole tracker.
        withContext(Dispatchers.IO) {
            collect {
                Timber.tag("sseh").d("$environment - raw event - id=${it.id} ${it.type}")
                val eventType = sseSupervisorMapper.getEventType(it.type)
                if (eventType == null) {
                    // An unknown type is reported as MissedEventException when the event has no id
                    // and as UnsupportedEventTypeException when it has one; either way the event
                    // is skipped.
                    if (it.id == null) {
                        val missedEventException = MissedEventException(it.type)
                        exceptionHandler.handleException(missedEventException)
                        return@collect
                    } else {
                        val unsupportedEventTypeException =
                            UnsupportedEventTypeException(it.type)
                        exceptionHandler.handleException(unsupportedEventTypeException)
                        return@collect
                    }
                }
                // Utility events are discarded before decryption and are never published.
                if (sseSupervisorMapper.isUtilityEvent(eventType)) {
                    return@collect
                }
                val decrypted = try {
                    sseDecryptor.decrypt(it.data)
                } catch (e: Throwable) {
                    // Cancellation is rethrown so stopping the coroutine is not mistaken for a bad
                    // event.
                    if (e is CancellationException) {
                        throw e
                    }
                    // An event with an id that fails to decrypt aborts collection with the
                    // exception; id-less events are only reported and skipped.
                    if (it.id != null) throw e

                    val missedEventException = MissedEventException(it.type, e)
                    exceptionHandler.handleException(missedEventException)
                    return@collect
                }
                Timber.tag("sseh")
                    .v("$environment - decrypted event - id=${it.id} ${it.type} $decrypted")

                // Same id-based rule as decryption: failures propagate for events with an id and
                // are reported as missed otherwise.
                val dataHolder = try {
                    dataHolderParser.parse(decrypted)
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (it.id != null) throw e

                    val missedEventException = MissedEventException(it.type, e)
                    exceptionHandler.handleException(missedEventException)
                    return@collect
                }
                // Local processing type, derived from the event type, id, group id and the type
                // the server sent.
                val eventProcessingType = sseSupervisorMapper.getProcessingType(
                    eventType,
                    eventId = it.id,
                    eventGroupId = dataHolder.groupId,
                    serverProcessingType = dataHolder.pusherEventProcessingType
                )
                // A disagreement with the server's type is only reported; the event continues with
                // the locally derived type.
                if (eventProcessingType.toApiProcessingType().value != dataHolder.pusherEventProcessingType) {
                    val mismatchEventProcessingTypeException =
                        MismatchEventProcessingTypeException(
                            eventType = it.type,
                            localProcessingType = eventProcessingType.toApiProcessingType(),
                            serverProcessingType = dataHolder.pusherEventProcessingType,
                            eventId = it.id,
                            eventGroupId = dataHolder.groupId,
                        )
                    exceptionHandler.handleException(mismatchEventProcessingTypeException)
                }
                // Unlike the earlier steps, the rethrow decision here depends on
                // isRequireProcessing rather than on the id; a non-String payload fails the cast
                // and falls into the same catch.
                val parseResult = try {
                    (dataHolder.payload as String).let { payload ->
                        jsonModelParser.parse(
                            payload = payload,
                            classOfT = sseSupervisorMapper.getPayloadClassType(eventType)
                        )
                    }
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (eventProcessingType.isRequireProcessing()) throw e
                    val missedEventException = MissedEventException(it.type, e)
                    exceptionHandler.handleException(missedEventException)
                    return@collect
                }
                // SYNC payloads update the synced clock with the server's time.
                if (eventType == PusherPayloads.EventType.SYNC && parseResult is PusherSyncPayload) {
                    syncedTimeSource.setServerTime(timeInMillis = parseResult.serverTime)
                }
                // If forceUpdate is set or the checker reports an outdated server, collection
                // stops before this event is published.
                if (eventType == PusherPayloads.EventType.REMOTE_PROPERTIES) {
                    parseResult as PusherRemotePropertiesPayload
                    val forceUpdateState = getForceUpdateState(parseResult)
                    clientPropertiesDataSource.setForceUpdateState(forceUpdateState)
                    val serverVersion = getServerVersion(parseResult)
                    val outdatedServerState =
                        outdatedServerChecker.setServerVersionAndGetOutdatedServerState(serverVersion)
                    if (forceUpdateState || outdatedServerState) {
                        cancel()
                        return@collect
                    }
                }
                // A workspaceId equal to the tracker's own space reuses the existing id object,
                // keeping its type such as GlobalspaceId; any other value becomes a WorkspaceId;
                // no workspaceId keeps the tracker's environment.
                val eventEnvironment = dataHolder.workspaceId?.let {
                    val newId = if (it == environment.spaceId.value) {
                        environment.spaceId
                    } else {
                        WorkspaceId(it)
                    }
                    environment.copy(spaceId = newId)
                } ?: environment

                val eventDto = EventDto(
                    environment = eventEnvironment,
                    type = eventType,
                    payload = parseResult!!,
                    processingType = eventProcessingType
                )

                // Publishing happens before the termination check, so SESSION_TERMINATED still
                // reaches subscribers before collection is cancelled.
                sseDataSource.notify(eventDto)
                if (eventType == PusherPayloads.EventType.SESSION_TERMINATED) {
                    cancel()
                    return@collect
                }
            }
        }
    }

    /**
     * False when properties are null, the forceUpdate key is absent, or its booleanValue is null.
     */
    private fun getForceUpdateState(payload: PusherRemotePropertiesPayload): Boolean {
        return payload.properties?.firstOrNull { it.key == "forceUpdate" }?.booleanValue ?: false
    }

    /**
     * Null when properties are null or SERVER_VERSION is absent; the null is still passed to the
     * outdated-server checker.
     */
    private fun getServerVersion(payload: PusherRemotePropertiesPayload): String? {
        return payload.properties?.firstOrNull { it.key == "SERVER_VERSION" }?.stringValue
    }
}
