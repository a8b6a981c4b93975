/*
 * Applies user-related push events for the current account to local storage. Profile updates go
 * through UserSaver, block flags through UserDBSource, and online presence through UserStateDao.
 * Each overload makes one suspend write and keeps no state between calls.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.db.app.dao.UserStateDao
import com.selvevik.data.db.app.dto.UserStateDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.user.UserSaver
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherBlockUserPayload
import com.selvevik.network.api.models.PusherOnlineStatusChangePayload
import com.selvevik.network.api.models.PusherOnlineStatusPayload
import com.selvevik.network.api.models.PusherUnblockUserPayload
import com.selvevik.network.api.models.PusherUserBeenBlockedPayload
import com.selvevik.network.api.models.PusherUserBeenUnblockedPayload
import com.selvevik.network.api.models.PusherUserUpdatePayload
import toothpick.InjectConstructor

@InjectConstructor
class UserEventsProcessor internal constructor(
    private val environment: Environment,
    private val userSaver: UserSaver,
    private val userStateDao: UserStateDao,
    private val userDBSource: UserDBSource,
) {
    suspend fun process(payload: PusherUserUpdatePayload) {
        // The space kind selects the UserSaver overload: for a workspace the space id is also
        // passed, while for a global space only the account id is.
        when (val spaceId = environment.spaceId) {
            is GlobalspaceId -> userSaver.updateUser(payload.user, environment.accountId)
            is WorkspaceId -> userSaver.updateUser(payload.user, environment.accountId, spaceId)
        }
    }

    /**
     * targetId is the user this account blocked. This sets the blocked flag, whereas the
     * been-blocked events below set userBlockedMe from initiatorId.
     */
    suspend fun process(payload: PusherBlockUserPayload) {
        userDBSource.updateBlocked(
            accountId = environment.accountId.value,
            userId = payload.targetId,
            blocked = true
        )
    }

    /**
     * Clears the same blocked flag for targetId that the block event sets.
     */
    suspend fun process(payload: PusherUnblockUserPayload) {
        userDBSource.updateBlocked(
            accountId = environment.accountId.value,
            userId = payload.targetId,
            blocked = false
        )
    }

    /**
     * initiatorId is the user who blocked this account, so that user's row is marked
     * userBlockedMe.
     */
    suspend fun process(payload: PusherUserBeenBlockedPayload) {
        userDBSource.updateUserBlockedMe(
            accountId = environment.accountId.value,
            userId = payload.initiatorId,
            userBlockedMe = true
        )
    }

    suspend fun process(payload: PusherUserBeenUnblockedPayload) {
        userDBSource.updateUserBlockedMe(
            accountId = environment.accountId.value,
            userId = payload.initiatorId,
            userBlockedMe = false
        )
    }

    /**
     * Every listed userId gets the single payload timestamp in one update call.
     */
    suspend fun process(payload: PusherOnlineStatusPayload) {
        userStateDao.update(payload.userIds, payload.timestamp)
    }

    suspend fun process(payload: PusherOnlineStatusChangePayload) {
        // A single status change is written as a new UserStateDto that carries both the online
        // flag and the timestamp.
        userStateDao.insert(UserStateDto(payload.userId, payload.online, payload.timestamp))
    }
}
