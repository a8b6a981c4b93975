/*
 * Holds a non-standard HTTP status that AuthenticatorErrorHandlingInterceptor maps to an expired
 * session with withKeysClean set.
 */
package com.selvevik.data.network.configuration

object CustomHttpCode {
    const val HTTP_SESSION_TERMINATED_WITH_KEYS_CLEAN = 492
}
