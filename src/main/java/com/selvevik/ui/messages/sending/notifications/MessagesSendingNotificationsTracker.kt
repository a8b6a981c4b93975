/*
 * Keeps a foreground service running while messages are being sent and the app is in background,
 * and posts a notification counting newly failed sends. setup registers this instance on the given
 * lifecycle, whose onStart and onStop flip a foreground flag, and launches the view model's state
 * tracking next to this class's own collection. That collection combines the flag with the sending
 * state, starts or stops the service on each emission, then compares failed ids with those already
 * notified.
 */
package com.selvevik.ui.messages.sending.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.selvevik.common.AppInfo
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.withTheme
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class MessagesSendingNotificationsTracker(
    private val context: Context,
    private val exceptionHandler: ExceptionHandler,
    private val viewModel: SendingNotificationsViewModel,
    private val themeHelper: ThemeHelper,
    private val appInfo: AppInfo,
) : DefaultLifecycleObserver {

    /**
     * Starts false, so until the first onStart the app counts as being in background.
     */
    private val _isAppInForeground: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val notificationServiceIntent: Intent by lazy {
        Intent(context, ActiveSendingNotificationService::class.java)
    }

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Failed ids already reflected in a notification; replaced wholesale by the current failed set
     * whenever new ones appear.
     */
    private val notifiedFailed: MutableSet<MessagesSendingState.ProcessId> = mutableSetOf()
    /**
     * Count shown in the last failure notification, added to while that notification is still
     * displayed.
     */
    private var lastNotifiedFailedCount = 0

    /**
     * Keeps the service from being started again on every emission during one active background
     * period.
     */
    private val serviceStarted = AtomicBoolean(false)

    override fun onStart(owner: LifecycleOwner) {
        _isAppInForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        _isAppInForeground.value = false
    }

    /**
     * Both coroutines live in the given lifecycle's scope, so they are cancelled when that
     * lifecycle is destroyed.
     */
    fun setup(appLifecycle: Lifecycle) {
        appLifecycle.addObserver(this)

        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            viewModel.trackState()
        }
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            trackSendingNotifications()
        }
    }

    private suspend fun trackSendingNotifications() {
        createChannels()

        combine(_isAppInForeground.asStateFlow(), viewModel.sendingState) { isInForeground, model ->
            isInForeground to model
        }.collect { (isInForeground, model) ->
            // The foreground service only runs while sending is active and the app is in background
            exceptionHandler.runSafeBlocking {
                if (hasActiveSending(model) && !isInForeground) {
                    // Only the first qualifying emission starts the service; later ones in the
                    // same active background period do nothing.
                    if (serviceStarted.compareAndSet(false, true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(notificationServiceIntent)
                        } else {
                            context.startService(notificationServiceIntent)
                        }
                    }
                } else {
                    // Every other emission resets the flag and asks the service to stop, so a
                    // later active background period starts it again.
                    serviceStarted.set(false)
                    context.stopService(notificationServiceIntent)
                }
            }


            // Example: with {A, B} notified and {B, C} now failed, newFailed is {C},
            // notifiedFailed becomes {B, C} and 1 new failure is shown. If the failed set only
            // shrinks, notifiedFailed is left as it is.
            val newFailed = model.failed.minus(notifiedFailed)
            if (newFailed.isNotEmpty()) {
                notifiedFailed.clear()
                notifiedFailed.addAll(model.failed)
                showFailedNotification(newFailed.size)
            }
        }
    }

    private fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    FAILED_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.mobile_settings_upload_notification_error),
                    NotificationManager.IMPORTANCE_HIGH,
                )
            )
        }
    }

    private fun showFailedNotification(newCount: Int) {
        // While the previous failure notification is still shown, the counts add up
        val shownFailedNotification =
            notificationManager.activeNotifications.firstOrNull { it.id == FAILED_NOTIFICATION_ID }
        // Example: 2 were shown and that notification is still active, so 1 new gives 3; if it was
        // dismissed, the count restarts at 1.
        val failedCount = if (shownFailedNotification != null) {
            lastNotifiedFailedCount + newCount
        } else newCount
        lastNotifiedFailedCount = failedCount

        val logoIcon = context.withTheme(themeHelper.defaultTheme).getDrawableFromAttr(R.attr.icNotificationIconLogo)

        val notification = NotificationCompat.Builder(context, FAILED_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(logoIcon)
            .setContentText(
                context.getString(
                    R.string.mobile_upload_notification_title_error,
                    failedCount.toUI(appInfo)
                )
            )
            .build()

        // The fixed id makes each post replace the previous failure notification instead of adding
        // another.
        notificationManager.notify(FAILED_NOTIFICATION_ID, notification)
    }

    private fun hasActiveSending(model: SendingStateUIModel): Boolean {
        return model.numberOfActiveSending > 0
    }

    private companion object {
        const val FAILED_NOTIFICATION_CHANNEL_ID = "messages_sending_failed"
        const val FAILED_NOTIFICATION_ID = 834287
    }
}
