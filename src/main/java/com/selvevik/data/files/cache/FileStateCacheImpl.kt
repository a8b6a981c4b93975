/*
 * Keeps file states in memory, keyed by id, and runs every read and write on one dedicated thread
 * so the map needs no locking. setFileStates and onUpdated post a signal on a shared flow, and
 * getFileState turns each signal into a fresh read of one id. Ids must be set before they are read
 * one by one, because those reads throw for unknown ids.
 */
package com.selvevik.data.files.cache

import com.selvevik.common.RemoteRID
import com.selvevik.data.files.db.FileStateDto
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import toothpick.InjectConstructor

@InjectConstructor
class FileStateCacheImpl : FileStateCache {

    // All access to actualFileStates is confined to this single thread.
    private val threadContext = newSingleThreadContext("FileStateCacheImplThreadContext")

    private val actualFileStates = mutableMapOf<Long, FileStateDto>()

    /**
     * One buffered slot with DROP_OLDEST means tryEmit never fails or suspends; losing an older
     * signal is harmless because subscribers re-read the current state anyway.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val changesEvents: SharedFlow<Unit> = _changesEvents.asSharedFlow()

    override suspend fun contains(id: Long): Boolean = withContext(threadContext) {
        actualFileStates.contains(id)
    }

    override suspend fun hasNotFileStates(ids: List<Long>): List<Long> = withContext(threadContext) {
        // Keeps the request order and any repeats of a missing id, e.g. [1, 2, 2] with only 1
        // cached gives [2, 2].
        ids.minus(actualFileStates.keys)
    }

    override suspend fun setFileStates(fileStates: List<FileStateDto>) {
        withContext(threadContext) {
            // For a repeated id, the later entry wins, both within the list and over what is
            // already cached.
            actualFileStates.putAll(fileStates.associateBy { it.id })
            _changesEvents.tryEmit(Unit)
        }
    }

    override suspend fun onUpdated(id: Long, transform: (FileStateDto) -> FileStateDto) {
        withContext(threadContext) {
            // Unknown ids are ignored and post no signal; transform runs on the cache thread, so a
            // slow transform delays every other cache call.
            actualFileStates[id]?.let {
                val newValue = transform(it)
                actualFileStates[id] = newValue
                _changesEvents.tryEmit(Unit)
            }
        }
    }

    /**
     * Emits the current state at once, then re-reads it on every change to any id.
     * distinctUntilChanged drops changes to other ids. Throws NoSuchElementException if the id is
     * not cached. The first read comes once subscribed, so a change made meanwhile is not missed.
     */
    override fun getFileState(id: Long): Flow<FileStateDto> = changesEvents
        .onSubscription { emit(Unit) }
        .map { getFileStateOnce(id) }
        .distinctUntilChanged()

    override suspend fun getFileStateOnce(id: Long): FileStateDto = withContext(threadContext) {
        actualFileStates.getValue(id)
    }

    override suspend fun getFileStatesOnce(ids: List<Long>): List<FileStateDto> = withContext(threadContext) {
        // Throws NoSuchElementException at the first id that is not cached, so no partial list is
        // returned.
        ids.map { actualFileStates.getValue(it) }
    }

    override suspend fun getByRemoteRID(remoteRID: RemoteRID): FileStateDto? = withContext(threadContext) {
        // Scans every entry; if several share the remoteRID, the earliest inserted wins, since
        // mutableMapOf keeps insertion order.
        actualFileStates.values.firstOrNull { it.remoteRID == remoteRID }
    }

    override suspend fun clear() = withContext(threadContext) {
        // Posts no change signal, so open getFileState flows do not re-read until the next write.
        actualFileStates.clear()
    }
}
