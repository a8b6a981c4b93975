/*
 * A sealed IOException base whose message defaults to empty and whose field defaults to null. Both
 * are var, so they can be set after construction.
 */
package com.selvevik.common.exception

import java.io.IOException

sealed class RequestException(override var message: String = "", var field: String? = null) : IOException(message)
