/*
 * Keeps a foreground service alive while messages are sent and shows the sending progress from
 * SendingNotificationsViewModel as one ongoing, silent notification. On creation it registers the
 * notification channel, injects its dependencies from the app scope and then collects the view
 * model's sendingState. Each emitted state becomes a notification. The first one promotes the
 * service to the foreground, and later ones replace it under the same id. Destroying the service
 * cancels that notification.
 */
package com.selvevik.ui.messages.sending.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.coroutineScope
import com.selvevik.common.AppInfo
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.withTheme
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch
import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider

class ActiveSendingNotificationService : LifecycleService() {

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(applicationContext)
    }

    private val exceptionHandler: ExceptionHandler by toothpick.ktp.delegate.inject()

    private val viewModel: SendingNotificationsViewModel by toothpick.ktp.delegate.inject()

    private val appInfo: AppInfo by toothpick.ktp.delegate.inject()

    private val themeHelper: ThemeHelper by toothpick.ktp.delegate.inject()

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // Injection has to run before the collector is launched, because the collector reads
        // viewModel, appInfo and themeHelper through these delegates.
        KTP.openScope(ScopeName.AppScope).inject(this)
        // The lifecycle's coroutine scope is cancelled when the service is destroyed, which stops
        // the collection along with it.
        lifecycle.coroutineScope.launch {
            // The index only tells the first emission apart from later ones. Index 0 goes through
            // startForeground, and index 1 and every later index go through notify.
            viewModel.sendingState.collectIndexed { index, sendingStateUIModel ->
                val notification = sendingStateUIModel.buildNotification()
                showNotification(notification, isFirst = index == 0)
            }
        }
    }

    override fun onDestroy() {
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    /**
     * The first call must use startForeground so that the service becomes a foreground service.
     * From Android R on, it also declares the data-sync service type. Later calls reuse
     * NOTIFICATION_ID, so the visible notification is updated in place instead of a second one
     * being added.
     */
    fun showNotification(notification: Notification, isFirst: Boolean) {
        exceptionHandler.runSafeBlocking {
            if (isFirst) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
                } else {
                    startForeground(NOTIFICATION_ID, notification)
                }
            } else notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26. Below that, the channel id passed to the
        // builder has no effect, and the low priority set there takes the place of the channel's
        // low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "Messages sending",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * The subtitle string is chosen by status. Every variant is formatted with the completed count
     * and then the total count, so 3 finished out of 5 gives the selected string filled with 3 and
     * 5.
     */
    private fun SendingStateUIModel.buildNotification(): Notification {
        val subtitle = when (status) {
            SendingStateUIModel.SendingStatus.NORMAL -> getString(
                R.string.mobile_upload_notification_subtitle,
                numberOfCompletedActiveSending.toUI(appInfo),
                numberOfActiveSending.toUI(appInfo),
            )
            SendingStateUIModel.SendingStatus.RETRYING -> getString(
                R.string.mobile_upload_notification_subtitle_connecting,
                numberOfCompletedActiveSending.toUI(appInfo),
                numberOfActiveSending.toUI(appInfo),
            )
            SendingStateUIModel.SendingStatus.WAITING_CONNECTION -> getString(
                R.string.mobile_upload_notification_subtitle_waiting_connection,
                numberOfCompletedActiveSending.toUI(appInfo),
                numberOfActiveSending.toUI(appInfo),
            )
        }
        // The small icon comes from a theme attribute, so the service context is wrapped in the
        // default theme before the attribute is resolved.
        val theme = this@ActiveSendingNotificationService.withTheme(themeHelper.defaultTheme)
        val smallIconResId = theme.getDrawableFromAttr(R.attr.icNotificationIconLogo)
        return NotificationCompat.Builder(
            applicationContext,
            NOTIFICATION_CHANNEL_ID
        )
            .setSmallIcon(smallIconResId)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(getString(R.string.mobile_upload_notification_title))
            .setContentText(subtitle)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    companion object {

        /**
         * The same id is used by startForeground, notify and cancel, so all three act on one
         * notification.
         */
        private const val NOTIFICATION_ID = 834286
        private const val NOTIFICATION_CHANNEL_ID = "messages_sending"
    }
}
