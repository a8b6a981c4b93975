/*
 * Reads an environment and a global message id from its input data, resolves the chat's state id
 * through ChatsPicker in that environment's scope, then passes both ids to
 * MessagePicker.pickInternalMessageId. The whole body runs inside the app-scope ExceptionHandler's
 * runSafe, and any error turns into Result.failure().
 */
package com.selvevik.data.chat.messages.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.worker.ktx.extraEnvironment
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import toothpick.ktp.KTP

class SyncMessageWorker(
        appContext: Context,
        private val workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val exceptionHandler = KTP.openScope(ScopeName.AppScope)
                .getInstance(ExceptionHandler::class.java, null)
        return exceptionHandler.runSafe {
            val environment = workerParams.inputData.extraEnvironment()
            val extraMessageId = workerParams.inputData.extraMessageId()

            // Both lookups use the scope of the environment from the input, so the chat state id
            // and the message lookup belong to the same environment.
            val chatId = KTP.getTargetEnvironmentScope(environment)
                    .getInstance(ChatsPicker::class.java, null)
                    .pickChatStateId(UnknownChatId(extraMessageId.chatId))
            KTP.getTargetEnvironmentScope(environment)
                    .getInstance(MessagePicker::class.java, null)
                    .pickInternalMessageId(chatId, extraMessageId)
            Result.success()
        }.onErrorValue(Result.failure())
    }

    companion object {
        /**
         * cancelSyncMessageWorkers cancels all work by this tag.
         */
        const val TAG = "om.messenger.data.chat.messages.sync.SyncMessageWorker"
    }
}
