/*
 * OkHttp interceptor that adds the account's stored token as the Authorization header on every
 * outgoing request. Before doing so, it refuses to send anything once the account's session has
 * been flagged as expired.
 */
package com.selvevik.data.network.configuration.auth

import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.environment.entity.AccountEnvironment
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val accountEnvironment: AccountEnvironment,
    private val sessionDataSource: SessionDataSource,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws SessionExpiredException before proceeding, so no request leaves for an account
        // already marked expired through the same data source.
        if (authSessionExpiredDataSource.isAlreadyExpired(accountId = accountEnvironment.accountId.value)) {
            throw SessionExpiredException
        }

        // getToken is called on every intercept, so each request carries whatever token the
        // session store holds at that moment.
        val request = chain.request().newBuilder()
            .addHeader(KEY_HEADER_AUTHORIZATION, sessionDataSource.getToken(accountEnvironment))
            .build()

        return chain.proceed(request)
    }

    companion object {
        private const val KEY_HEADER_AUTHORIZATION = "Authorization"
    }
}
