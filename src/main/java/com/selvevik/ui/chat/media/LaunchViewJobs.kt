/*
 * Starts four independent coroutines in the given scope, so all stop with it; screenshots are
 * blocked only if the view model disallows them.
 */
package com.selvevik.ui.chat.media

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.blockScreenshots
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ChatMediaFragment.launchViewJobs(scope: CoroutineScope) {
    scope.launch { trackActivity() }
    scope.launch {
        if (viewModel.canNotDoScreenshots()) {
            blockScreenshots()
        }
    }
    scope.launch {
        trackAutoPlayMedia()
    }
    // Only this job gets an explicit exception handler.
    scope.launch(ExceptionHandlers.default) {
        activeWorkspaceStatusViewModel.trackDeleteWorkspace()
    }
}
