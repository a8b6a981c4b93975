/*
 * Handles a push saying a session was ended with key cleanup by marking that account's session as
 * expired in the shared data source.
 */
package com.selvevik.data.auth

import com.selvevik.data.push.messages.dto.SessionTerminatedWithKeysCleanPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.dto.SessionExpiredDto

import toothpick.InjectConstructor

@InjectConstructor
class SessionTerminatedWithKeysCleanPushHandler(
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
) : PushMessageHandler<SessionTerminatedWithKeysCleanPushDto> {
    override suspend fun handle(pushMessage: SessionTerminatedWithKeysCleanPushDto) {
        // The account is keyed by the raw id value from the push environment, and the second
        // argument is always true for this push.
        authSessionExpiredDataSource.setExpired(SessionExpiredDto(pushMessage.environment.accountId.value, true))
    }
}
