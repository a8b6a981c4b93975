package com.selvevik.business

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import toothpick.Scope

/**
 * All launches must come before repeatOnLifecycle, which suspends until the lifecycle is
 * destroyed.
 */
suspend fun CoroutineScope.launchTrackers(
    app: BusinessApp,
    environmentScope: Scope
) {

    launch(ExceptionHandlers.default) { trackerOne(environmentScope) }

    launch(ExceptionHandlers.default) { trackerTwo(environmentScope) }

    launch(ExceptionHandlers.default) { trackerThree(environmentScope) }

    launch(ExceptionHandlers.default) { trackerFour(environmentScope) }

    launch(ExceptionHandlers.default) { trackerFive(environmentScope) }

    launch(ExceptionHandlers.default) { trackerSix(environmentScope) }

    launch(ExceptionHandlers.default) { app.repeatSseTrackers(environmentScope) }

    launch(ExceptionHandlers.default) { runUploadingAttachmentsTracker(environmentScope) }

    launch(ExceptionHandlers.default) { runSendingMessagesTracker(environmentScope) }

    launch(ExceptionHandlers.default) { trackerTen(environmentScope) }

    // Restarts trackerEleven on each start and cancels it on stop. It is not a launched child, so
    // a failure here ends the whole supervisor scope.
    app.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

        trackerEleven(environmentScope)
    }
}
