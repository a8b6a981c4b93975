/*
 * Wraps each OkHttp call so that failures reach callers as the app's own exceptions. intercept()
 * proceeds down the chain. Exceptions from proceed() that are not network exceptions become
 * FailedRequestException. A 400 reply is turned into an exception by RequestErrorParser and
 * thrown. A 401 or the custom session code throws AuthenticatorException.
 * AppConfig.canAttachRequestBodyToCrashReport decides whether messages carry full request details
 * or only the URL.
 */
package com.selvevik.data.network.configuration.error

import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.FailedRequestException
import com.selvevik.common.exception.RequestException
import com.selvevik.data.network.configuration.CustomHttpCode
import com.selvevik.network.ktx.isNetworkException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import toothpick.InjectConstructor

@InjectConstructor
class ErrorHandlingInterceptor(
    private val errorParser: RequestErrorParser,
    private val appConfig: AppConfig
) : Interceptor {

    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // Network exceptions are rethrown unchanged, so callers can still tell connectivity
            // failures apart from other errors.
            if (e.isNetworkException()) {
                throw e
            }
            throw FailedRequestException(
                request = if (appConfig.canAttachRequestBodyToCrashReport) {
                    request.toString()
                } else {
                    request.url.toUrl().toString()
                },
                exception = e
            )
        }

        if (!response.isSuccessful) {
            // Only 400 and the two authorization codes are acted on. Any other non-2xx code, such
            // as 500, falls through and the response is returned to the caller.
            when (response.code) {
                400 -> handleBadRequestError(request = request, response = response)
                // 492 is treated the same as an authorization failure
                401,
                CustomHttpCode.HTTP_SESSION_TERMINATED_WITH_KEYS_CLEAN -> throw AuthenticatorException
            }
        }
        return response
    }

    @Throws(RequestException::class)
    private fun handleBadRequestError(request: Request, response: Response) {
        val requestUrl = response.request.url.toUrl().toString()
        val responseBody = response.getResponseBodyAsString()
        val exception = errorParser.getException(responseBody)
        exception.message = if (appConfig.canAttachRequestBodyToCrashReport) {
            "url = $requestUrl, request = ${request.body}, response = $response"
        } else {
            "url = $requestUrl"
        }
        throw exception
    }

    /**
     * peekBody copies the body into a buffer without consuming the original stream, and the
     * Long.MAX_VALUE limit means the whole body is read.
     */
    private fun Response.getResponseBodyAsString(): String =
        peekBody(Long.MAX_VALUE).string()
}
