/*
 * Runs background trackers bound to an environment Toothpick scope. Four long-lived tasks start
 * once. The message trackers are relaunched in a fresh supervisor scope each time the app
 * lifecycle reaches STARTED, and they are cancelled when it falls below that state.
 */
package com.selvevik.business

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.Scope

internal class EnvironmentScopeLauncher(
    private val app: BusinessApp
) {

    // Starts the environment tasks once and re-runs the last block each time the app reaches STARTED.
    suspend operator fun invoke(
        scope: CoroutineScope,
        environmentScope: Scope
    ) = supervisorScope {

        // Each task gets its own exception handler under supervisorScope, so one failing tracker
        // does not cancel its siblings.
        launch(ExceptionHandlers.default) { runAccountSettingsTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runClearWorkspaceNotificationsTracker(environmentScope) }
        launch(ExceptionHandlers.default) { runSecretChatAppearedNotificationsTracker(environmentScope) }
        launch(ExceptionHandlers.default) { environmentScope.startReadyToSendMessagesTracker() }

        // repeatOnLifecycle suspends until the lifecycle is destroyed, so invoke does not return
        // while the app is alive.
        app.getLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
            supervisorScope { MessageTrackersLauncher(environmentScope).run { launchTrackers() } }
        }
    }
}
