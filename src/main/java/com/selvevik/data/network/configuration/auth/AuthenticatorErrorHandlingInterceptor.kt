/*
 * OkHttp interceptor that inspects responses for authentication failures and records the account's
 * session as expired, without changing the response. A 401 records withKeysClean false, and the
 * custom 492 records it true. Any other error code passes through without a record.
 */
package com.selvevik.data.network.configuration.auth

import com.selvevik.data.network.configuration.CustomHttpCode
import com.selvevik.data.sessions.AuthSessionExpiredDataSource
import com.selvevik.data.sessions.dto.SessionExpiredDto
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticatorErrorHandlingInterceptor(
    private val accountId: Long,
    private val authSessionExpiredDataSource: AuthSessionExpiredDataSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // Successful (2xx) responses skip the status checks entirely.
        if (response.isSuccessful) {
            return response
        }

        // Only these two codes mark the session expired; for example, a 403 or a 500 falls through
        // the when with no effect.
        when (response.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                authSessionExpiredDataSource.setExpired(
                    SessionExpiredDto(
                        accountId = accountId,
                        withKeysClean = false
                    )
                )
            }
            CustomHttpCode.HTTP_SESSION_TERMINATED_WITH_KEYS_CLEAN -> {
                authSessionExpiredDataSource.setExpired(
                    SessionExpiredDto(
                        accountId = accountId,
                        withKeysClean = true
                    )
                )
            }
        }

        // The failing response is still returned, so callers see the original status code.
        return response
    }
}
