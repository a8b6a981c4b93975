/*
 * Starts the app's trackers as separate children of the receiver scope, each with
 * ExceptionHandlers.default in its context, then suspends on the lifecycle-bound contacts sync.
 * The launches return at once, so the function stays suspended only inside repeatOnLifecycle,
 * which returns once the lifecycle is destroyed.
 */
package com.selvevik.business

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import toothpick.Scope

suspend fun CoroutineScope.launchTrackers(
    app: BusinessApp,
    environmentScope: Scope
) {

    // Every launch has to come before repeatOnLifecycle, because that call suspends and anything
    // placed after it would start only once the lifecycle is destroyed.
    launch(ExceptionHandlers.default) { runChatsStateTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runDraftUpdatesTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runMessageEncryptionKeysRequestTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runIncomingMessageEncryptionKeysRequestTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runSecretChatMessagesNotificationsDeleterTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runUploadingFilesTracker(environmentScope) }

    launch(ExceptionHandlers.default) { app.repeatSseTrackers(environmentScope) }

    launch(ExceptionHandlers.default) { runUploadingAttachmentsTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runSendingMessagesTracker(environmentScope) }

    // Here `this` is the launched child's own scope, not the outer receiver, so
    // EnvironmentScopeLauncher gets that child as its coroutine scope.
    launch(ExceptionHandlers.default) { EnvironmentScopeLauncher(app)(this, environmentScope) }

    // Restarts the contacts sync on each start and cancels it on stop. It is not a launched child, so
    // a failure here ends the whole supervisor scope.
    app.getLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {

        runSyncContactsTracker(environmentScope)
    }
}
