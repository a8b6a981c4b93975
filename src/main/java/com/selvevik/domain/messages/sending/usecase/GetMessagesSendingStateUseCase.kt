/*
 * Use case that passes the repository's sending-state flow straight through, with no filtering or
 * mapping; Toothpick supplies the repository through constructor injection.
 */
package com.selvevik.domain.messages.sending.usecase

import com.selvevik.domain.messages.sending.MessagesSendingRepository
import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetMessagesSendingStateUseCase(
    private val repository: MessagesSendingRepository,
) {

    operator fun invoke(): Flow<MessagesSendingState> {
        return repository.getSendingState()
    }

}
