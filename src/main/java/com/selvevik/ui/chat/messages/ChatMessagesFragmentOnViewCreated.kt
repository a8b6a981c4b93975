/*
 * Starts three independent jobs after view creation; supervisorScope keeps one job's failure from
 * cancelling its siblings.
 */
package com.selvevik.ui.chat.messages

import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal suspend fun ChatMessagesFragment.observeViewCreated() = supervisorScope {
    launch {
        collectViewCreatedState()
    }

    launch {
        trackSelectMode()
    }

    // Failures of the unread-label check go to the default exception handler.
    launch(ExceptionHandlers.default) {
        chatMessagesViewModel.checkUnreadLabel()
    }
}
