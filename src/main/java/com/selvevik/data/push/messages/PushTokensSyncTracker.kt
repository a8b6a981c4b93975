/*
 * Registers the current push token with the account API for each session that sessionDataSource
 * reports as not synced, then marks that session as synced.
 */
package com.selvevik.data.push.messages

import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.data.push.messages.source.PushTokenSource
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.server
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.api.models.DeviceTokenRequest
import com.selvevik.network.api.models.MultipleWorkspacesDeviceTokenRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

import toothpick.InjectConstructor

@InjectConstructor
class PushTokensSyncTracker(
        private val sessionDataSource: SessionDataSource,
        private val pushTokenDataSource: PushTokenSource,
        private val accountApiClientProvider: AccountApiClientProvider
) {
    /**
     * This suspends for as long as the sessions flow keeps emitting. Empty lists are dropped, so
     * updateSessionsToken only ever receives at least one session.
     */
    suspend operator fun invoke() = sessionDataSource.getSessionsWherePushTokenNotSynced()
            .filter { sessions -> sessions.isNotEmpty() }
            .collect { sessions -> updateSessionsToken(sessions) }

    /**
     * The network calls run on Dispatchers.IO. The token is read once per batch, so every session
     * in one emission is registered with the same token.
     */
    private suspend fun updateSessionsToken(sessions: List<SessionDto>) = withContext(Dispatchers.IO) {
        val pushToken = pushTokenDataSource.getPushToken()
        // Each session gets a client built from its own server and accountId, so a batch spanning
        // several servers or accounts registers on each of them.
        sessions.forEach { session ->
            accountApiClientProvider.getClient(AccountEnvironment(session.server, UserId(session.accountId))).sessionControllerApi
                    .registerDevice(DeviceTokenRequest(pushToken, MultipleWorkspacesDeviceTokenRequest.Platform.ANDROID.value))
            // The session is marked only after registerDevice returns. If that call throws, this
            // session and the rest of the batch stay unmarked, and the exception leaves collect.
            sessionDataSource.markTokenSyncedWithPushToken(session.token)
        }
    }
}
