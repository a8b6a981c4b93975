/*
 * Looks up a group as a flow from ChatRepository, either by GroupId or by ChatStateId. Each
 * overload forwards to its repository counterpart.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetGroupUseCase(
    private val repository: ChatRepository,
) {
    /**
     * The GroupId lookup yields a non-null Group flow, unlike the ChatStateId overload, whose
     * elements may be null.
     */
    operator fun invoke(id: GroupId): Flow<Group> {
        return repository.getGroup(id)
    }

    operator fun invoke(chatStateId: ChatStateId): Flow<Group?> {
        return repository.getGroup(chatStateId)
    }
}
