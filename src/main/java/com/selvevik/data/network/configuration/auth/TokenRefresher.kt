/*
 * Obtains a new access token for an account after the server rejects the current one, writing each
 * result back to the stored session. updateToken finds the account's session and calls the server
 * only when the rejected token is still the stored one; otherwise it reuses the stored token. An
 * unsubmitted refresh token is submitted and then exchanged. An already submitted one is first
 * renewed, then submitted and exchanged. Every server call is synchronous and blocks the calling
 * thread.
 */
package com.selvevik.data.network.configuration.auth

import com.selvevik.common.AppInfo
import com.selvevik.common.exception.InvalidRefreshTokenException
import com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider
import com.selvevik.data.sessions.accountEnvironment
import com.selvevik.data.sessions.dto.UpdateSessionDto
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.network.api.models.RefreshTokensRequest
import com.selvevik.network.api.models.RefreshTokensResponse
import toothpick.InjectConstructor

@InjectConstructor
class TokenRefresher(
    private val appInfo: AppInfo,
    private val noAuthApiClientProvider: NoAuthApiClientProvider,
    private val sessionDataSource: SessionDataSource
) {
    @Synchronized
    fun updateToken(oldToken: String, accountEnvironment: AccountEnvironment): String? {
        // A null result means no new token; here that happens when no stored session matches the
        // environment.
        val session =
            sessionDataSource
                .getAllSessions()
                .firstOrNull { it.accountEnvironment == accountEnvironment }
                ?: return null

        // If the stored token equals the rejected one, nothing has replaced it yet, so a refresh
        // is needed.
        val newToken = if (session.token == oldToken) {
            refreshToken(
                accountEnvironment,
                session.refreshToken,
                session.refreshTokenSubmitted
            )?.accessToken
        } else {
            // The session already holds a different token, for example one written by an earlier
            // synchronized call, so it is returned without any network call.
            session.token
        }

        return newToken
    }

    /**
     * Returns null when the refresh token is blank or rejected as invalid.
     */
    private fun refreshToken(
        accountEnvironment: AccountEnvironment,
        refreshToken: String,
        refreshTokenSubmitted: Boolean
    ): RefreshTokensResponse? {
        if (refreshToken.isBlank()) return null

        return try {
            // Client version sent with each request; for example, version 2.3.1 with code 231
            // gives "2.3.1 (231)".
            val appVersion = "${appInfo.appVersionSuffixLess} (${appInfo.appCodeVersion})"
            // The stored refreshTokenSubmitted flag picks the path: renew and then submit, or
            // submit directly.
            if (refreshTokenSubmitted) {
                renewRefreshTokens(
                    appVersion = appVersion,
                    accountEnvironment = accountEnvironment,
                    oldRefreshToken = refreshToken
                )
            } else {
                submitRefreshTokens(
                    appVersion = appVersion,
                    accountEnvironment = accountEnvironment,
                    oldRefreshToken = refreshToken
                )
            }
        } catch (e: InvalidRefreshTokenException) {
            // Only InvalidRefreshTokenException becomes null; any other exception, such as an I/O
            // failure from execute, propagates to the caller.
            null
        }
    }

    /**
     * Renews an already submitted refresh token and stores the result as not submitted. It then
     * runs the submit path with the new refresh token, so the caller receives that path's final
     * pair.
     */
    private fun renewRefreshTokens(
        appVersion: String,
        accountEnvironment: AccountEnvironment,
        oldRefreshToken: String,
    ): RefreshTokensResponse? {
        val refreshTokensResponse = noAuthApiClientProvider
            .getClient(accountEnvironment.server)
            .authorizationNoAuthControllerV2Api
            .renewRefreshTokens(
                RefreshTokensRequest(
                    refreshToken = oldRefreshToken,
                    clientVersion = appVersion
                )
            )
            .execute()
            .body()

        // A null body, as Retrofit returns for a non-2xx response, ends the chain with null and
        // leaves the session unchanged.
        return if (refreshTokensResponse != null) {
            // The renewed pair is stored before submission, so the session keeps the server's
            // latest refresh token even if the next call fails.
            updateSessionsTokens(
                accountEnvironment = accountEnvironment,
                refreshTokensResponse = refreshTokensResponse,
                refreshTokenSubmitted = false
            )

            submitRefreshTokens(
                appVersion = appVersion,
                accountEnvironment = accountEnvironment,
                oldRefreshToken = refreshTokensResponse.refreshToken
            )
        } else {
            null
        }
    }

    /**
     * Submits the refresh token, then calls the token refresh endpoint with the
     * submitted token to get the pair of tokens that is returned.
     */
    private fun submitRefreshTokens(
        appVersion: String,
        accountEnvironment: AccountEnvironment,
        oldRefreshToken: String,
    ): RefreshTokensResponse? {
        val authorizationNoAuthControllerV2Api = noAuthApiClientProvider
            .getClient(accountEnvironment.server)
            .authorizationNoAuthControllerV2Api

        val refreshTokensResponse = authorizationNoAuthControllerV2Api
            .submitRefreshTokens(
                RefreshTokensRequest(
                    refreshToken = oldRefreshToken,
                    clientVersion = appVersion
                )
            )
            .execute()
            .body()

        return if (refreshTokensResponse != null) {
            // Storing the submitted pair with the flag set to true sends any later refresh of this
            // session down the renew path.
            updateSessionsTokens(
                accountEnvironment = accountEnvironment,
                refreshTokensResponse = refreshTokensResponse,
                refreshTokenSubmitted = true
            )

            // Exchanges the submitted refresh token for the pair returned to the caller; if this
            // body is null, the result is null while the session keeps the submitted pair.
            authorizationNoAuthControllerV2Api
                .refreshTokens(
                    RefreshTokensRequest(
                        refreshToken = refreshTokensResponse.refreshToken,
                        clientVersion = appVersion
                    )
                )
                .execute()
                .body()
                ?.also {
                    // Overwrites the session with the final tokens, so the next updateToken
                    // compares against this access token.
                    updateSessionsTokens(
                        accountEnvironment = accountEnvironment,
                        refreshTokensResponse = it,
                        refreshTokenSubmitted = true
                    )
                }
        } else {
            null
        }
    }

    /**
     * Writes one token pair into the session store and waits for the write to finish before
     * returning.
     */
    private fun updateSessionsTokens(
        accountEnvironment: AccountEnvironment,
        refreshTokensResponse: RefreshTokensResponse,
        refreshTokenSubmitted: Boolean,
    ) {
        // Default servers send only isDefaultServer true, while custom servers also pass their id
        // and configHash; blockingAwait rethrows any store error, which then escapes updateToken.
        sessionDataSource
            .updateSessionTokens(
                UpdateSessionDto(
                    isDefaultServer = accountEnvironment.server is Server.Default,
                    serverId = (accountEnvironment.server as? Server.Custom)?.id,
                    serverConfigHash = (accountEnvironment.server as? Server.Custom)?.configHash,
                    accountId = accountEnvironment.accountId.value,
                    token = refreshTokensResponse.accessToken,
                    refreshToken = refreshTokensResponse.refreshToken,
                    refreshTokenSubmitted = refreshTokenSubmitted
                )
            )
            .blockingAwait()
    }
}
