/*
 * Keeps the selected workspaces of every account in memory, loaded once from preferences at
 * construction, and writes the whole list back after each change. Each mutator replaces the list,
 * saves it, then sends a Unit on the change signal. getWorkspaces turns those signals into
 * per-account lists, and getWorkspace narrows them to one workspace. Signals carry no data, so
 * readers re-read the in-memory list each time, and distinctUntilChanged drops a list equal to the
 * last one sent.
 */
package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import toothpick.InjectConstructor

@InjectConstructor
class SelectedWorkspaceDataSourceImpl(
    private val selectedWorkspacePreferences: SelectedWorkspacePreferences,
) : SelectedWorkspaceDataSource {

    /**
     * No replay and a one-slot buffer that drops the oldest, so tryEmit does not fail for lack of
     * space; a collector not yet subscribed misses the signal, which the onStart in getWorkspaces
     * covers.
     */
    private val _changesEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private var spaces = selectedWorkspacePreferences.get()

    override suspend fun addWorkspaces(workspaces: List<SelectedWorkspaceDto>) {
        withContext(Dispatchers.IO) {
            // distinct compares whole DTOs, so an entry that differs from an existing one in any
            // field, such as a flag, is kept beside it; existing entries stay ahead of new ones.
            this@SelectedWorkspaceDataSourceImpl.spaces = (spaces + workspaces).distinct()
            selectedWorkspacePreferences.save(spaces)
            _changesEvents.tryEmit(Unit)
        }
    }

    override fun getWorkspacesOnce(accountId: Long): List<SelectedWorkspaceDto> {
        return spaces.filter { it.accountId == accountId }
    }

    override fun getWorkspaces(accountId: Long): Flow<List<SelectedWorkspaceDto>> {
        // The initial emission lets new collectors receive the current list right away
        return GetWorkspacesMapFlow(
            _changesEvents.onStart {
                emit(Unit)
            },
            this,
            accountId,
        )
            .distinctUntilChanged()
    }

    override fun getWorkspace(accountId: Long, workspaceId: Long): Flow<SelectedWorkspaceDto> {
        // Emits nothing until the workspace is in the account's list, and stops emitting, without
        // completing, once it is removed.
        return GetWorkspaceMapFlow(getWorkspaces(accountId), workspaceId)
            .distinctUntilChanged()
    }

    override fun restoreWorkspaces(accountId: Long, spaceIds: List<Long>) {
        spaces = spaces.map { dto ->
            if (dto.accountId == accountId && spaceIds.contains(dto.spaceId)) {
                // Clears all three flags, including loadingError, for matching ids; ids not found
                // for this account change nothing.
                dto.copy(deleted = false, meDeleted = false, loadingError = false)
            } else {
                dto
            }
        }
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }

    override fun markWorkspaceLoadingError(accountId: Long, spaceId: Long) {
        spaces = spaces.map { dto ->
            if (dto.accountId == accountId && dto.spaceId == spaceId) {
                dto.copy(loadingError = true)
            } else {
                dto
            }
        }
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }

    override fun removeWorkspace(accountId: Long, spaceId: Long) {
        spaces.find { it.accountId == accountId && it.spaceId == spaceId }
            ?.let {
                spaces = spaces.toMutableList().apply { remove(it) }
            }
        // Saves and signals even when nothing matched, so collectors re-read an equal list, which
        // distinctUntilChanged then drops.
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }

    override fun markWorkspaceDeleted(accountId: Long, spaceId: Long) {
        spaces = spaces.map { dto ->
            if (dto.accountId == accountId && dto.spaceId == spaceId) {
                dto.copy(deleted = true)
            } else {
                dto
            }
        }
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }

    override fun markWorkspaceMeDeleted(accountId: Long, spaceId: Long) {
        spaces = spaces.map { dto ->
            if (dto.accountId == accountId && dto.spaceId == spaceId) {
                dto.copy(meDeleted = true)
            } else {
                dto
            }
        }
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }

    override fun markWorkspacesDeleted(accountId: Long, spaceIds: List<Long>) {
        spaces = spaces.map { dto ->
            if (dto.accountId == accountId && spaceIds.contains(dto.spaceId)) {
                dto.copy(deleted = true)
            } else {
                dto
            }
        }
        selectedWorkspacePreferences.save(spaces)
        _changesEvents.tryEmit(Unit)
    }
}
