/*
 * Keeps sending statuses in memory and publishes them as a flow of snapshots. Each mutator updates
 * a map and then fires a Unit signal. On each signal, getProcessStatus rebuilds the map, merging
 * explicit statuses with ready ids that default to ORDERED. Signals carry no data, so merging
 * several of them into one loses nothing.
 */
package com.selvevik.data.messages.sending

import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.internal.toImmutableMap
import toothpick.InjectConstructor

@InjectConstructor
internal class MessageSendingStateSourceImpl : MessageSendingStateSource {

    /**
     * With a one-slot buffer and DROP_OLDEST, tryEmit never suspends or fails. Bursts collapse,
     * which is harmless because collectors reread both maps.
     */
    private val _processChangesEvents = MutableSharedFlow<Unit>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val processChangesEvents = _processChangesEvents.asSharedFlow()

    private val processStatus = ConcurrentHashMap<SendingProcessIdDto, SendingProcessStatusDto>()
    /**
     * Stores one set per environment; each call for an environment replaces that environment's
     * earlier set.
     */
    private val readyToSendOrUpload = mutableMapOf<Environment, Set<SendingProcessIdDto>>()

    override fun getProcessStatus(): Flow<Map<SendingProcessIdDto, SendingProcessStatusDto>> {
        // onStart gives each new collector the current snapshot without waiting for a change.
        return processChangesEvents
            .onStart { emit(Unit) }
            .map {
                // Explicit statuses win, e.g. statuses {A: S} with ready {A, B} yields {A: S, B:
                // ORDERED}; distinctUntilChanged drops identical snapshots.
                val statuses = processStatus.toImmutableMap()
                // Processes marked ready but without an explicit status are reported as ordered
                statuses +
                    readyToSendOrUpload.values.flatten()
                        .minus(statuses.keys)
                        .associateWith { SendingProcessStatusDto.ORDERED }
            }
            .distinctUntilChanged()
    }

    override fun changeProcessStatus(id: SendingProcessIdDto, status: SendingProcessStatusDto) {
        processStatus[id] = status
        _processChangesEvents.tryEmit(Unit)
    }

    override fun clearStatus(id: SendingProcessIdDto) {
        // If the id is still in a ready set, it falls back to ORDERED.
        processStatus -= id
        _processChangesEvents.tryEmit(Unit)
    }

    override fun setReadyToSend(environment: Environment, ids: Set<InternalMessageId>) {
        // Ids {1, 2} for environment E become (E,1) and (E,2); an empty set clears E's ready ids.
        readyToSendOrUpload += environment to ids.map { SendingProcessIdDto(environment, it) }.toSet()
        _processChangesEvents.tryEmit(Unit)
    }

}
