/*
 * Stamps each outgoing request with the environment's workspace id header. Before doing so, it
 * refuses any request whose account session is already marked expired.
 */
package com.selvevik.data.network.configuration.client.enviroment

import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.domain.environment.entity.Environment

import okhttp3.Interceptor
import okhttp3.Response

class SpaceInterceptor(
    private val environment: Environment,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs on every request and throws before chain.proceed, so once an account is
        // marked expired no further network call leaves through this client.
        if (authSessionExpiredDataSource.isAlreadyExpired(environment.accountId.value)) {
            throw SessionExpiredException
        }

        // addHeader appends rather than replaces, so a request that already carries this header
        // would go out with two values.
        val requestBuilder = chain.request()
            .newBuilder()
            .addHeader(KEY_HEADER_SPACE_ID, environment.spaceId.value.toString())
        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    private companion object {
        const val KEY_HEADER_SPACE_ID = "WorkspaceId"
    }
}
