/*
 * Exposes workspace members as flows, passing straight through to the repository.
 */
package com.selvevik.domain.workspace.members.usecase

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceMembersUseCase(
    private val repository: WorkspaceMembersRepository
) {
    /**
     * Emits the full member list with no filtering.
     */
    operator fun invoke(): Flow<List<WorkspaceMember>> {
        return repository.getMembers()
    }

    /**
     * Hands the query flow to the repository and returns a stream of search results rather than a
     * plain member list.
     */
    operator fun invoke(searchQuery: Flow<String>): Flow<WorkspaceMembersSearchResult> {
        return repository.getMembers(searchQuery)
    }
}
