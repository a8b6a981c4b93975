/*
 * Secret one-to-one chat with a single opponent, holding the opponent's online flag, whether the
 * chat was deleted, and the state of access to its messages.
 */
package com.selvevik.domain.chat.entity

import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.user.entity.User

data class SecretP2P(
    val id: SecretP2PChatId,
    val opponent: User,
    val opponentIsOnline: Boolean,
    val deletedState: DeletedState,
    val accessToMessages: Access,
) : Chat {

    /**
     * Deleted records which user removed the chat, while NotDeleted is one shared object.
     */
    sealed interface DeletedState {
        object NotDeleted : DeletedState
        data class Deleted(val deletedBy: User) : DeletedState
    }

    enum class Access {
        GRANTED,

        PENDING,

        REVOKED,
    }
}
