/*
 * A data-class IOException whose message is the request text and whose cause is the wrapped
 * exception, with equality comparing both.
 */
package com.selvevik.common.exception

import java.io.IOException

data class FailedRequestException(val request: String, val exception: Exception) :
    IOException(request, exception)
