/*
 * Runs as a foreground service that keeps one ongoing notification showing download progress.
 * onCreate creates the channel, injects dependencies from the app scope, then collects the view
 * model's downloadsState for as long as the service lives. Each state is turned into a
 * notification. The first one puts the service in the foreground, and later ones replace it under
 * the same ID. onDestroy removes the notification.
 */
package com.selvevik.ui.files.downloading

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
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
import com.selvevik.ui.files.downloading.model.DownloadsStateUIModel
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.withTheme
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectIndexed
import toothpick.ktp.KTP
import toothpick.ktp.delegate.EagerDelegateProvider

class ActiveDownloadingNotificationService : LifecycleService() {

    /**
     * Created on first use, which is createNotificationChannel in onCreate.
     */
    private val notificationManager by lazy {
        NotificationManagerCompat.from(applicationContext)
    }

    /**
     * These four are filled by the inject call in onCreate and must not be read before it.
     */
    private val exceptionHandler: ExceptionHandler by EagerDelegateProvider(ExceptionHandler::class.java)
    private val viewModel: DownloadingNotificationsViewModel by EagerDelegateProvider(DownloadingNotificationsViewModel::class.java)
    private val themeHelper: ThemeHelper by EagerDelegateProvider(ThemeHelper::class.java)
    private val appInfo: AppInfo by EagerDelegateProvider(AppInfo::class.java)

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // Injection has to come before the collection below, which reads viewModel.
        KTP.openScope(ScopeName.AppScope).inject(this)
        // The collection is cancelled when the service's lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            viewModel.downloadsState.collectIndexed { index, downloadsStateModel ->
                val notification = downloadsStateModel.buildNotification()
                // Index 0 marks the first emission: with states A, B, C, A calls startForeground
                // and B and C go through notify.
                showNotification(notification, index == 0)
            }
        }
    }

    override fun onDestroy() {
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    fun showNotification(notification: Notification, isFirst: Boolean) {
        exceptionHandler.runSafeBlocking {
            if (isFirst) {
                // From API 30 the data sync service type is passed; earlier versions use the
                // two-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    startForeground(
                        NOTIFICATION_ID,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                } else {
                    startForeground(NOTIFICATION_ID, notification)
                }
            } else {
                // Reusing NOTIFICATION_ID updates the foreground notification in place instead of
                // adding a second one.
                notificationManager.notify(NOTIFICATION_ID, notification)
            }
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        notificationManager.createNotificationChannel(
            NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                this.getString(R.string.mobile_settings_download_notification_process),
                NotificationManager.IMPORTANCE_LOW
            )
        )
    }

    fun DownloadsStateUIModel.buildNotification(): Notification {
        // Every status fills the same two arguments, completed then total, formatted with
        // toUI(appInfo); only the string differs. For example, 2 of 5 active downloads passes 2
        // and 5.
        val contentText = when (status) {
            DownloadsStateUIModel.DownloadingStatus.NORMAL -> getString(
                R.string.mobile_download_notification_subtitle,
                numberOfCompletedActiveDownloads.toUI(appInfo),
                numberOfActiveDownloads.toUI(appInfo)
            )

            DownloadsStateUIModel.DownloadingStatus.RETRYING -> getString(
                R.string.mobile_download_notification_subtitle_connecting,
                numberOfCompletedActiveDownloads.toUI(appInfo),
                numberOfActiveDownloads.toUI(appInfo)
            )

            DownloadsStateUIModel.DownloadingStatus.WAITING_CONNECTION -> getString(
                R.string.mobile_download_notification_subtitle_waiting_connection,
                numberOfCompletedActiveDownloads.toUI(appInfo),
                numberOfActiveDownloads.toUI(appInfo)
            )
        }
        return NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(
                this@ActiveDownloadingNotificationService.withTheme(
                    themeHelper.defaultTheme
                ).getDrawableFromAttr(R.attr.icNotificationIconLogo)
            )
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentTitle(getString(R.string.mobile_download_notification_title))
            .setContentText(contentText)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .build()
    }

    companion object {
        /**
         * Shared by startForeground, notify and cancel so all three act on one notification.
         */
        private const val NOTIFICATION_ID = 834283
        private const val NOTIFICATION_CHANNEL_ID = "files_downloading"
    }
}
