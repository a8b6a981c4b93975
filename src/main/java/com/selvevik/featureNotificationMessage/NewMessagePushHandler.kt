/*
 * Handles a new-message push in two steps. First it always publishes the push to
 * PushMessagesEventSource. Then, only when the app process is not in the foreground, it enqueues a
 * one-time SyncMessageWorker request through WorkManager. The request carries the push's
 * environment and a GlobalMessageId built from the push. No request is enqueued while the process
 * is at least STARTED.
 */
package com.selvevik.featureNotificationMessage

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.selvevik.data.chat.messages.sync.SyncMessageWorker
import com.selvevik.data.chat.messages.sync.putMessageId
import com.selvevik.data.push.messages.dto.NewMessagePushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.data.worker.ktx.putEnvironment
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource
import toothpick.InjectConstructor

@InjectConstructor
class NewMessagePushHandler(
    private val context: Context,
    private val pushMessagesEventSource: PushMessagesEventSource,
) : PushMessageHandler<NewMessagePushDto> {

    override suspend fun handle(pushMessage: NewMessagePushDto) {
        pushMessagesEventSource.onPushMessage(pushMessage)

        // ProcessLifecycleOwner reports STARTED or RESUMED while any activity is visible. In that
        // case the handler stops after publishing the event, and no background work is scheduled.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        val workerRequest = OneTimeWorkRequestBuilder<SyncMessageWorker>()
            .apply {
                addTag("om.messenger.data.chat.messages.sync.SyncMessageWorker")
                // WorkManager holds the request until a non-roaming network is available and the
                // battery is not low.
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                        .setRequiresBatteryNotLow(true)
                        .build()
                )
                // The worker reads the push's environment and message id back from this input
                // data.
                setInputData(
                    Data.Builder()
                        .build()
                        .putEnvironment(pushMessage.environment)
                        .putMessageId(
                            globalMessageId = GlobalMessageId(
                                chatId = pushMessage.chatId,
                                messageIdInChat = pushMessage.globalMessageId,
                            ),
                        )
                )
            }
            .build()

        // Each push enqueues its own independent request, because enqueue is not unique work.
        WorkManager.getInstance(context).enqueue(workerRequest)
    }

}
