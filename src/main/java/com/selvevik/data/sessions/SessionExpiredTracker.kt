/*
 * Waits until the current account's session is marked expired, then runs the expiry action with
 * that session's key-clean flag.
 */
package com.selvevik.data.sessions

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
internal class SessionExpiredTracker(
        private val environment: Environment,
        private val sessionExpiredAction: SessionExpiredAction,
        private val authSessionExpiredDataSource: AuthSessionExpiredDataSource
) {

    suspend operator fun invoke() {
        // Throws IllegalArgumentException unless the space is a GlobalspaceId.
        require(environment.spaceId is GlobalspaceId)

        // A null result returns without running the action.
        val expiredDto = authSessionExpiredDataSource.waitExpired(environment.accountId.value)
                ?: return

        sessionExpiredAction.invoke(withKeysClean = expiredDto.withKeysClean)
    }

}
