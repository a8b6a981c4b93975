/*
 * Posts a high-importance notification when a secret chat appears and removes it when that chat is
 * opened in the UI or deleted. invoke registers the channel, then runs three collectors at once
 * inside one coroutine scope. Appearance and removal events share two sets of chat ids guarded by
 * one mutex. Each notification uses a fixed tag, with the chat id converted to Int as its id.
 */
package com.selvevik.ui.chat.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.chats.usecase.GetSecretChatAppearedEventsUseCase
import com.selvevik.domain.environment.chats.usecase.GetSecretChatDeletedEventsUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.withTheme
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatAppearedNotificationsTracker(
    private val context: Context,
    private val environment: Environment,
    private val getSecretChatAppearedEventsUseCase: GetSecretChatAppearedEventsUseCase,
    private val getSecretChatDeletedEventsUseCase: GetSecretChatDeletedEventsUseCase,
    private val screenIntentsProvider: ScreenIntentsProvider,
    private val uiEventSource: UIEventSource,
    private val themeHelper: ThemeHelper,
) {

    /**
     * Returns only after all three collectors finish, so the caller's coroutine stays suspended
     * while the flows are active.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        // Notification channels exist only from API 26; registering the same channel id again on a
        // later call does not create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    SECRET_CHAT_APPEARED_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.mobile_secret_chat_invited_to_secret_chat_push),
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }

        coroutineScope {
            launch {
                // distinctUntilChanged drops only consecutive repeats of one chat id; the same id
                // after a different one reaches onSecretChatAppeared again.
                getSecretChatAppearedEventsUseCase()
                    .distinctUntilChanged()
                    .collect { onSecretChatAppeared(it) }
            }

            launch {
                uiEventSource.secretP2POpened
                    .collect { cancelNotification(it) }
            }

            launch {
                getSecretChatDeletedEventsUseCase()
                    .collect { cancelNotification(it) }
            }
        }
    }

    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val mutex = Mutex()
    /**
     * Chats posted by this tracker and not yet canceled by it; a notification the user removes by
     * tapping stays listed here.
     */
    private val notifiedChats = mutableSetOf<Long>()

    // Chats whose notification was canceled once are never notified again.
    private val canceledNotificationChats = mutableSetOf<Long>()

    /**
     * The decision is made under the lock and the post happens outside it; the chat is recorded
     * before posting so a later cancel knows there is something to remove.
     */
    private suspend fun onSecretChatAppeared(chatId: ChatId) {
        val canceled = mutex.withLock {
            if (canceledNotificationChats.contains(chatId.value)) {
                true
            } else {
                notifiedChats.add(chatId.value)
                false
            }
        }

        if (!canceled) {
            notificationManager.notify(
                SECRET_CHAT_APPEARED_NOTIFICATION_TAG,
                chatId.value.toInt(),
                buildNotification(chatId)
            )
        }
    }

    /**
     * The chat is marked canceled even when nothing was posted, so a chat opened before its appear
     * event arrives is then never notified. Only chats found in notifiedChats trigger a system
     * cancel.
     */
    private suspend fun cancelNotification(chatId: ChatId) {
        val shouldCancel = mutex.withLock {
            canceledNotificationChats.add(chatId.value)
            if (notifiedChats.contains(chatId.value)) {
                notifiedChats.remove(chatId.value)
                true
            } else {
                false
            }
        }

        if (shouldCancel) {
            // Must use the same tag and Int id as notify; chat 42 maps to id 42 under the shared
            // tag.
            notificationManager.cancel(
                SECRET_CHAT_APPEARED_NOTIFICATION_TAG,
                chatId.value.toInt()
            )
        }
    }

    /**
     * The small icon is a theme attribute, so it is resolved through a context wrapped in the
     * default theme. Tapping opens this environment's chat screen and auto-cancel then removes the
     * notification.
     */
    private fun buildNotification(chatId: ChatId): Notification {
        val themedContext = context.withTheme(themeHelper.defaultTheme)

        return NotificationCompat.Builder(
            context,
            SECRET_CHAT_APPEARED_NOTIFICATION_CHANNEL_ID
        )
            .setSmallIcon(themedContext.getDrawableFromAttr(R.attr.icNotificationIconLogo))
            .setContentText(context.getString(R.string.mobile_secret_chat_invited_to_secret_chat_push))
            .setAutoCancel(true)
            .setContentIntent(screenIntentsProvider.getChatIntent(environment, chatId))
            .build()
    }

    private companion object {
        const val SECRET_CHAT_APPEARED_NOTIFICATION_TAG = "secret_chat_appeared"

        const val SECRET_CHAT_APPEARED_NOTIFICATION_CHANNEL_ID = "secret_chat_appeared"
    }
}
