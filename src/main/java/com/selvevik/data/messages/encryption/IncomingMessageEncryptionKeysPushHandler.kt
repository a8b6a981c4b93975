/*
 * Handles a push asking this device for a chat's encryption keys by scheduling a SendKeysWorker
 * through WorkManager, and only when the app process is not at least started. The push fields and
 * the environment are packed into the worker's input data. The job runs once, needs a non-roaming
 * network and a battery that is not low.
 */
package com.selvevik.data.messages.encryption

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.data.push.messages.dto.IncomingMessagesEncryptionKeysRequestPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.data.worker.ktx.putEnvironment
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

@InjectConstructor
class IncomingMessageEncryptionKeysPushHandler(
    private val environment: Environment,
    private val context: Context
) : PushMessageHandler<IncomingMessagesEncryptionKeysRequestPushDto> {
    override suspend fun handle(pushMessage: IncomingMessagesEncryptionKeysRequestPushDto) {
        // STARTED or RESUMED counts as foreground. CREATED, for example when every activity is
        // stopped, does not.
        val isAppInForeground = ProcessLifecycleOwner
            .get()
            .lifecycle
            .currentState
            .isAtLeast(Lifecycle.State.STARTED)

        // Keys are sent by a background worker only while the app is not in the foreground
        if (isAppInForeground) return

        // The four push fields are copied into an IncomingKeysRequestDto, which is the same type
        // that KeysSender.sendKeys accepts.
        val workRequestData = Data.Builder()
            .build()
            .putEnvironment(environment)
            .putKeysRequest(
                IncomingKeysRequestDto(
                    chatId = pushMessage.chatId,
                    requestId = pushMessage.requestId,
                    inviteeId = pushMessage.inviteeId,
                    inviteePublicKey = pushMessage.inviteePublicKey
                )
            )
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
            .setRequiresBatteryNotLow(true)
            .build()
        // The tag is a fixed string equal to the worker's full class name, so it does not follow
        // SendKeysWorker if that class is renamed or moved.
        val workRequest = OneTimeWorkRequest.Builder(SendKeysWorker::class.java)
            .addTag("com.selvevik.data.messages.encryption.SendKeysWorker")
            .setConstraints(constraints)
            .setInputData(workRequestData)
            .build()

        // This is a plain enqueue, not unique work, so every push adds its own job, even when the
        // same requestId arrives again.
        WorkManager.getInstance(context).enqueue(workRequest)
    }
}
