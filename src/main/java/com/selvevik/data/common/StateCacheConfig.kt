/*
 * Settings MapStateCache uses to build shared flows: scope, replay expiry and error handler.
 */
package com.selvevik.data.common

import com.selvevik.common.exception.ExceptionHandler
import kotlinx.coroutines.CoroutineScope

interface StateCacheConfig {

    val replayExpirationMillis: Long

    val scope: CoroutineScope

    val exceptionHandler: ExceptionHandler
}
