/*
 * Writes and reads a GlobalMessageId in WorkManager Data as two long entries, and cancels all work
 * tagged with SyncMessageWorker.TAG.
 */
@file:JvmName("SyncMessageWorkerKt")

package com.selvevik.data.chat.messages.sync

import android.content.Context
import androidx.work.Data
import androidx.work.WorkManager
import com.selvevik.domain.common.entity.GlobalMessageId

private const val KEY_MESSAGE_ID = "messageId"
private const val KEY_CHAT_ID = "chatId"

/**
 * Existing entries are copied first, so keys set earlier, such as the environment, are kept.
 */
fun Data.putMessageId(globalMessageId: GlobalMessageId): Data {
    return Data.Builder()
            .putAll(this)
            .putLong(KEY_CHAT_ID, globalMessageId.chatId)
            .putLong(KEY_MESSAGE_ID, globalMessageId.messageIdInChat)
            .build()
}

/**
 * A missing key reads back as -1 rather than failing.
 */
internal fun Data.extraMessageId(): GlobalMessageId {
    return GlobalMessageId(
            getLong(KEY_CHAT_ID, -1).toLong(),
            getLong(KEY_MESSAGE_ID, -1).toLong()
    )
}

fun cancelSyncMessageWorkers(context: Context) {
    WorkManager.getInstance(context)
            .cancelAllWorkByTag(SyncMessageWorker.TAG)
}
