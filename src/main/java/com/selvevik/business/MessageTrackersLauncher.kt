/*
 * Starts five message-related trackers side by side inside a coroutine scope the caller supplies.
 * Each tracker is resolved from the Toothpick environment scope within its own coroutine. The
 * caller must call launchTrackers with a CoroutineScope receiver, and that scope then owns the
 * trackers' lifetime, so cancelling it cancels all five.
 */
package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.data.chat.messages.tracker.AutoDeleteMessageTracker
import com.selvevik.data.chat.messages.tracker.LastMessagesTracker
import com.selvevik.data.chat.messages.tracker.UsersInLastMessageForceUpdateTracker
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspaceTracker
import com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import toothpick.Scope

internal class MessageTrackersLauncher(
    private val environmentScope: Scope
) {
    // Each tracker runs in its own child coroutine of the receiver scope.
    suspend fun CoroutineScope.launchTrackers() {
        // launchTrackers returns as soon as the five coroutines are launched, without waiting for
        // any tracker to finish, and each getInstance call runs only once its coroutine starts.
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(DeletingMessagesTracker::class.java).invoke()
        }
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(AutoDeleteMessageTracker::class.java).invoke()
        }
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(LastMessagesTracker::class.java).invoke()
        }
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(UnreadMessagesInWorkspaceTracker::class.java).invoke()
        }
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(UsersInLastMessageForceUpdateTracker::class.java).invoke()
        }
    }
}
