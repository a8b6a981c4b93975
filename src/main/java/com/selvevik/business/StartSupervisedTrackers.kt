/*
 * Runs four trackers concurrently as sibling coroutines, each reached through the given Toothpick
 * scope. The function suspends until every one of them has finished.
 */
package com.selvevik.business

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.data.space.SelectedWorkspacesTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.Scope

suspend fun startSupervisedTrackers(environmentScope: Scope) {
    // supervisorScope keeps one tracker's failure from cancelling the others, and
    // ExceptionHandlers.default on each launch receives that child's uncaught exception.
    supervisorScope {
        launch(ExceptionHandlers.default) {
            environmentScope.getInstance(SelectedWorkspacesTracker::class.java, null).invoke()
        }
        launch(ExceptionHandlers.default) { runAccountTracker(environmentScope) }
        launch(ExceptionHandlers.default) { environmentScope.startSessionExpiredTracker() }
        launch(ExceptionHandlers.default) { runSseTracker(environmentScope) }
    }
}
