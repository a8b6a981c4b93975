package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.data.space.SelectedWorkspacesTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.Scope

/**
 * Suspends until every tracker below has finished, so cancelling the caller cancels all of them.
 */
suspend fun startSupervisedTrackers(environmentScope: Scope) {
    // A supervisor scope keeps one tracker's failure from cancelling its siblings. So each child
    // carries ExceptionHandlers.default for its own failure.
    supervisorScope {
        launch(ExceptionHandlers.default) { runFolderUpdatesTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runJoinRequestsTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runEntityNotificationsTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runTrackTimezoneFromLastSeen(environmentScope) }
        launch(ExceptionHandlers.default) { runCallStatusTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runCallRequestOtherUserTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runCallRequestNotificationTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runCallRequestOtherUserNotificationTracker(environmentScope) }
        launch(ExceptionHandlers.default) {
            // A null name selects the unnamed SelectedWorkspacesTracker binding in
            // environmentScope.
            environmentScope.getInstance(SelectedWorkspacesTracker::class.java, null).invoke()
        }
        launch(ExceptionHandlers.default) { runSupervisedTracker10(environmentScope) }
        launch(ExceptionHandlers.default) { runSupervisedTracker11(environmentScope) }
        launch(ExceptionHandlers.default) { runSupervisedTracker12(environmentScope) }
    }
}
