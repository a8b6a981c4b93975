/*
 * Inspects every HTTP response coming back through the OkHttp chain and records in client
 * properties whether the server is unavailable. The request is always sent first. The flag is
 * rewritten on each response, so a later normal response clears an earlier unavailable state.
 */
package com.selvevik.data.network.configuration.unavailableserver

import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import okhttp3.Interceptor
import okhttp3.Response

class UnavailableServerInterceptor(
    private val clientPropertiesDataSource: ClientPropertiesDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A 503 carrying the platform header marks the server as unavailable
        val isUnavailableServer = response.code == 503
            && response.headers[HEADER_X_TARGET_PLATFORM] != null
        return when {
            isUnavailableServer -> {
                // The flag is stored before throwing, so anything reading client properties sees
                // the state even though the caller receives UnavailableServerException instead of
                // a response.
                clientPropertiesDataSource.setUnavailableServerState(true)
                throw UnavailableServerException
            }
            else -> {
                clientPropertiesDataSource.setUnavailableServerState(false)
                response
            }
        }
    }

    companion object {
        const val HEADER_X_TARGET_PLATFORM = "X-Target-Platform"
    }
}
