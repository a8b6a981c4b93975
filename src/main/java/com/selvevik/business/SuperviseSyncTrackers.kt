/*
 * Cancels message sync workers, then runs pushTokensSyncTracker and securePinCodeTracker as
 * sibling coroutines.
 */
package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.data.chat.messages.sync.cancelSyncMessageWorkers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

suspend fun BusinessApp.superviseSyncTrackers(): Unit = supervisorScope {
    // The qualified this passes the BusinessApp receiver rather than the coroutine scope.
    cancelSyncMessageWorkers(this@superviseSyncTrackers)

    // Because these run under supervisorScope, one tracker failing does not cancel the other, and
    // the function returns once both finish.
    launch(ExceptionHandlers.default) {
        pushTokensSyncTracker()
    }
    launch(ExceptionHandlers.default) {
        securePinCodeTracker()
    }
}
