package com.selvevik.domain.chat.entity

import com.selvevik.domain.common.entity.SecretP2PChatId
import com.selvevik.domain.user.entity.User

/**
 * The constructor is private, so instances cannot be created directly from outside this class.
 */
data class SecretP2P private constructor(
    val id: SecretP2PChatId,
    val opponent: User,
    val opponentIsOnline: Boolean,
    val deletedState: DeletedState,
    val accessToMessages: Access,
) : Chat {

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
