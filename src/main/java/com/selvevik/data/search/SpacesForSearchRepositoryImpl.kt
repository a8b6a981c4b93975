/*
 * Provides the search space list to the domain layer, wrapping each raw Long id as GlobalspaceId
 * when it matches the session's globalspace and as WorkspaceId otherwise.
 * getSpacesSelectedNoDeleted streams the selected workspaces, leading with the globalspace.
 * getSpaces streams the stored search ids and seeds the store from the selected spaces while it is
 * empty. The mutating methods unwrap ids and hand the Long values to the search data source.
 */
package com.selvevik.data.search

import com.selvevik.data.search.sources.SpacesForSearchDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.data.space.source.SelectedWorkspaceDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.search.SpacesForSearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
internal class SpacesForSearchRepositoryImpl(
  private val environment: Environment,
  private val sessionDataSource: SessionDataSource,
  private val spacesForSearchDataSource: SpacesForSearchDataSource,
  private val selectedWorkspaceDataSource: SelectedWorkspaceDataSource,
) : SpacesForSearchRepository {

  override fun getSpacesSelectedNoDeleted(): Flow<List<SpaceId>> {
    // The session's globalspace id is read once when the flow is built, not on each emission, and
    // is null when there is no session.
    val globalspaceId = sessionDataSource.getSession(environment.getAccountEnvironment())?.globalspaceId
    return selectedWorkspaceDataSource.getWorkspaces(accountId = environment.accountId.value)
      .map {
        buildList {
          if (globalspaceId != null) {
            add(GlobalspaceId(globalspaceId))
          }
          // Workspaces flagged deleted, meDeleted or loadingError are left out.
          addAll(it.filterNot { it.deleted || it.meDeleted || it.loadingError }.map { WorkspaceId(it.spaceId) })
        }
      }
  }

  /**
   * Snapshot used to seed the search store; unlike the stream above, it applies no deleted or
   * error filter.
   */
  private fun getSpaceIdsSelected(): List<Long> {
    val globalspaceId = sessionDataSource.getSession(environment.getAccountEnvironment())?.globalspaceId
    val workspacesOnce = selectedWorkspaceDataSource.getWorkspacesOnce(environment.accountId.value)
    return buildList {
      if (globalspaceId != null) {
        add(globalspaceId)
      }
      addAll(workspacesOnce.map { it.spaceId })
    }
  }

  override fun getSpaces(): Flow<List<SpaceId>> {
    val globalspaceId = sessionDataSource.getSession(environment.getAccountEnvironment())?.globalspaceId
    return spacesForSearchDataSource.spaceIds.map { spaceIds ->
      // With nothing stored yet, fall back to the selected spaces and persist them
      val ids = spaceIds.ifEmpty {
        getSpaceIdsSelected().also { selected ->
          spacesForSearchDataSource.saveSpaceIds(selected)
        }
      }
      // With globalspaceId 7, stored ids [7, 12] become [GlobalspaceId(7), WorkspaceId(12)]; with
      // no session, every id becomes a WorkspaceId.
      ids.map { id -> if (id == globalspaceId) GlobalspaceId(id) else WorkspaceId(id) }
    }
  }

  override suspend fun saveSpaces(spacesIds: List<SpaceId>) {
    spacesForSearchDataSource.saveSpaceIds(spacesIds.map { it.value })
  }

  override suspend fun removeSpaces(spacesIds: List<SpaceId>) {
    spacesForSearchDataSource.removeSpaceIds(spacesIds.map { it.value })
  }

  override suspend fun removeSpace(spaceId: SpaceId) {
    spacesForSearchDataSource.removeSpaceId(spaceId.value)
  }

  override suspend fun addSpace(spaceId: SpaceId) {
    spacesForSearchDataSource.addSpaceId(spaceId.value)
  }
}
