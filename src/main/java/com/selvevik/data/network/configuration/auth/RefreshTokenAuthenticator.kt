package com.selvevik.data.network.configuration.auth

import com.selvevik.domain.environment.entity.AccountEnvironment
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Retries an unauthorized request with a token obtained from [TokenRefresher],
 * or gives up when no new token is available.
 */
class RefreshTokenAuthenticator(
    private val accountEnvironment: AccountEnvironment,
    private val tokenRefresher: TokenRefresher
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Relies on the failed request having the Authorization header that AuthInterceptor adds.
        // Without it this throws.
        val oldToken = response.request.headers[KEY_HEADER_AUTHORIZATION]!!

        // Returning null makes OkHttp stop retrying and hand back the 401 response.
        return tokenRefresher.updateToken(oldToken, accountEnvironment)?.let {
            response.request.newBuilder()
                .apply { header(KEY_HEADER_AUTHORIZATION, it) }
                .build()
        }
    }

    companion object {
        const val KEY_HEADER_AUTHORIZATION = "Authorization"
    }
}
