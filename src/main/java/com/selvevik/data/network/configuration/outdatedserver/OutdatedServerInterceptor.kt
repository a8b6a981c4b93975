/*
 * Works like ForceUpdateInterceptor, but for the server version. Each request first throws
 * OutdatedServerException if the saved outdated-server flag is set, then proceeds. A loading error
 * other than InvalidRefreshTokenException, or an unsuccessful response, runs the blocking version
 * check on the calling thread.
 */
package com.selvevik.data.network.configuration.outdatedserver

import com.selvevik.common.exception.InvalidRefreshTokenException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.data.network.configuration.CustomHttpCode
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.isLoadingError
import okhttp3.Interceptor
import okhttp3.Response

class OutdatedServerInterceptor(
    private val outdatedServerChecker: OutdatedServerChecker,
    private val server: Server
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (outdatedServerChecker.getOutdatedServerState()) throw OutdatedServerException
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            if (e.isLoadingError() && (e !is InvalidRefreshTokenException)) outdatedServerChecker.checkOutdatedServerStateBlocking(server)
            // The check's result is discarded; its only effect here is any call it makes to
            // setOutdatedServerState, and the original exception still propagates.
            throw e
        }
        if (response.isSuccessful) return response
        val code = response.code
        // Authorization failures (401, 492) don't trigger a server version check
        if (code != 401 && code != CustomHttpCode.HTTP_SESSION_TERMINATED_WITH_KEYS_CLEAN) outdatedServerChecker.checkOutdatedServerStateBlocking(server)
        return response
    }
}
