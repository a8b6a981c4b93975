/*
 * Exposes, as a flow of booleans from ChatRepository, whether the group behind a ChatStateId has
 * an admin.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class HasGroupAdminUseCase(
    private val repository: ChatRepository,
) {
    /**
     * This method does not suspend, so it can be called outside a coroutine; collecting the flow
     * needs one.
     */
    operator fun invoke(chatStateId: ChatStateId): Flow<Boolean> {
        return repository.hasGroupAdmin(chatStateId)
    }
}
