/*
 * Watches the environment's tracked chats and, on each emission, yields the ChatStateId of the
 * SecretP2P chat whose opponent matches opponentId, or null when none matches.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetTrackableSecretP2PChatStateIdUseCase(
    private val getEnvironmentTrackedChatsUseCase: GetEnvironmentTrackedChatsUseCase,
) {
    operator fun invoke(opponentId: UserId): Flow<ChatStateId?> {
        return getEnvironmentTrackedChatsUseCase().map { chats ->
            chats.firstOrNull { chat ->
                val realChat = chat.chat
                // Copying chat.chat into a local lets the is-check smart-cast it so opponent can
                // be read; if several chats match, the first in list order wins.
                realChat is SecretP2P && realChat.opponent.id == opponentId
            }?.id
        }
    }
}
