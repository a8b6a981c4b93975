/*
 * Blocks requests once a force update has been flagged, and starts a fresh check when a request
 * fails. Each intercept first throws ForceUpdateException if the saved flag is set. It then sends
 * the request, and on a loading error or an unsuccessful response it runs the blocking check on
 * the same thread.
 */
package com.selvevik.data.network.configuration.forceupdate

import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.InvalidRefreshTokenException
import com.selvevik.data.network.configuration.CustomHttpCode
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.isLoadingError
import okhttp3.Interceptor
import okhttp3.Response

class ForceUpdateInterceptor(
    private val forceUpdateChecker: ForceUpdateChecker,
    private val server: Server
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (forceUpdateChecker.needForceUpdate()) throw ForceUpdateException
        val response: Response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            // The original exception is rethrown after the check, and the check's return value is
            // not used here.
            if (e.isLoadingError() && (e !is InvalidRefreshTokenException)) forceUpdateChecker.checkForceUpdateBlocking(server)
            throw e
        }
        if (response.isSuccessful) return response
        val code = response.code
        // Authorization failures (401, 492) don't trigger a force update check
        if (code != 401 && code != CustomHttpCode.HTTP_SESSION_TERMINATED_WITH_KEYS_CLEAN) forceUpdateChecker.checkForceUpdateBlocking(server)
        return response
    }

}
