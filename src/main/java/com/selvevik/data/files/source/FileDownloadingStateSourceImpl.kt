/*
 * Keeps download state in memory, with one MutableStateFlow per file and one shared status map.
 * Writers change the map or flow directly, and readers get read-only views. For process statuses,
 * each change fires an empty event, and each event is turned into a fresh snapshot of the map.
 * Nothing is ever removed from the per-file state map.
 */
package com.selvevik.data.files.source

import com.selvevik.data.files.dto.DownloadingProcessStatusDto
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.domain.common.entity.FileStateId
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import okhttp3.internal.toImmutableMap
import toothpick.InjectConstructor

@InjectConstructor
class FileDownloadingStateSourceImpl : FileDownloadingStateSource {

    /**
     * Entries are created lazily by whichever of getDownloadProgress or changeState touches an id
     * first.
     */
    private val states = ConcurrentHashMap<FileStateId, MutableStateFlow<FileDownloadingStateDto>>()

    /**
     * This only signals that something changed, since readers re-read the map. With room for one
     * item and DROP_OLDEST, tryEmit never fails, and a burst of changes can collapse into one
     * event.
     */
    private val _processChangesEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val processChangesEvents = _processChangesEvents.asSharedFlow()

    private val processStatus = ConcurrentHashMap<FileStateId, DownloadingProcessStatusDto>()

    override fun getDownloadProgress(
        id: FileStateId,
        defaultState: () -> FileDownloadingStateDto
    ): StateFlow<FileDownloadingStateDto> {
        // defaultState counts only for the first request; later callers get the existing flow and
        // their default is ignored.
        val flow = states.getOrPut(id, { MutableStateFlow(defaultState()) })
        return flow.asStateFlow()
    }

    override fun changeState(state: FileDownloadingStateDto) {
        // With no flow yet, the flow is seeded with this state, so the update that follows sets
        // the same value.
        val flow = states.getOrPut(state.id, { MutableStateFlow(state) })
        flow.getAndUpdate { state }
    }

    override fun getProcessStatus(): Flow<Map<FileStateId, DownloadingProcessStatusDto>> {
        // Starting with one event gives each new collector the current map at once, because the
        // event flow replays nothing. Equal snapshots in a row are filtered out.
        return processChangesEvents.onStart { emit(Unit) }
            .map { processStatus.toImmutableMap() }
            .distinctUntilChanged()
    }

    override fun changeProcessStatus(id: FileStateId, status: DownloadingProcessStatusDto) {
        processStatus[id] = status
        // Fired after the map write, so the snapshot taken for this event already holds the
        // change.
        _processChangesEvents.tryEmit(Unit)
    }

    override fun cancelProcess(id: FileStateId) {
        // Only the status entry is removed; the file's downloading state flow stays in states.
        processStatus.remove(id)
        _processChangesEvents.tryEmit(Unit)
    }
}
