/*
 * Starts the fragment's long-running event collectors, each in its own coroutine under a
 * supervisor scope, so one collector failing does not cancel the others.
 */
package com.selvevik.ui.global.search

import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

private suspend fun GlobalSearchFragment.viewCreatedSupervisor() {
    // The function suspends until every launched child finishes, so it stays active for as long as
    // the collectors keep running.
    supervisorScope {
        launch(ExceptionHandlers.default) {
            vm.openChatEvents.collect(::onChatOpened)
        }
        launch(ExceptionHandlers.default) {
            globalSearchViewModel.callState.collect(::updateCallState)
        }
        launch(ExceptionHandlers.default) {
            // Each intent event only sets the intent flag to true; the emitted value itself is
            // ignored.
            vm.intent.collect {
                globalSearchViewModel.updateIntent(true)
            }
        }
        launch(ExceptionHandlers.default) {
            vm.makeCallEvents.collect {
                makeCall()
            }
        }
        launch(ExceptionHandlers.default) {
            vm.leaveConferenceEvents.collect {
                globalSearchViewModel.leaveConference()
            }
        }
        launch(ExceptionHandlers.default) {
            trackEvents()
        }
        launch(ExceptionHandlers.default) {
            activeWorkspaceStatusViewModel.trackDeleteWorkspace()
        }
    }
}
