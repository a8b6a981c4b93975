/*
 * Runs sseSupervisorHandler in a child coroutine of a supervisorScope and returns only after that
 * child completes.
 */
package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

suspend fun BusinessApp.superviseSseHandler(): Unit = supervisorScope {
    launch(ExceptionHandlers.default) {
        sseSupervisorHandler()
    }
}
