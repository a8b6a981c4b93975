/*
 * Posts system notifications for finished and failed downloads, and runs a foreground service
 * while downloads are active and the app is in background. setup must be called with the app
 * lifecycle: it registers this observer, whose onStart and onStop flip the foreground flag, and
 * launches both the view model's tracking and the notification loop. The loop combines the
 * foreground flag with the view model's state, starts or stops the service, then notifies only
 * about success and failure IDs not yet reported. Counts accumulate while the previous
 * notification of the same kind is still displayed.
 */
package com.selvevik.ui.files.downloading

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
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.files.downloading.model.DownloadsStateUIModel
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.kit.withTheme
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class FileDownloadingNotificationsTracker(
    private val context: Context,
    private val exceptionHandler: ExceptionHandler,
    private val viewModel: DownloadingNotificationsViewModel,
    private val themeHelper: ThemeHelper,
    private val appInfo: AppInfo,
) : DefaultLifecycleObserver {
    /**
     * Starts false, so until the first onStart the app is treated as being in background.
     */
    private val _isAppInForeground = MutableStateFlow(false)
    private val notificationServiceIntent: Intent by lazy { Intent(context, ActiveDownloadingNotificationService::class.java) }
    private val notificationManager: NotificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
    /**
     * Only grows, so a success ID is counted in a notification at most once.
     */
    private val notifiedSuccess = mutableSetOf<FileStateId>()
    /**
     * Replaced by the latest failed set whenever new failures appear, so an ID that leaves the
     * failed set and returns is counted again.
     */
    private val notifiedFailed = mutableSetOf<FileStateId>()
    private var lastNotifiedSuccessCount = 0
    private var lastNotifiedFailedCount = 0
    /**
     * Prevents starting the service twice while state keeps emitting; reset whenever the service
     * is stopped.
     */
    private val serviceStarted = AtomicBoolean(false)
    private val smallIcon: Int by lazy {
        context.withTheme(themeHelper.defaultTheme)
            .getDrawableFromAttr(R.attr.icNotificationIconLogo)
    }

    override fun onStart(owner: LifecycleOwner) {
        _isAppInForeground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        _isAppInForeground.value = false
    }

    fun setup(appLifecycle: Lifecycle) {
        appLifecycle.addObserver(this)
        // Both coroutines live in the lifecycle's scope and use the default exception handler.
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            viewModel.trackState()
        }
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            trackDownloadNotifications()
        }
    }

    private suspend fun trackDownloadNotifications() {
        // Channels must exist on API 26+ before any notification is posted to them.
        createChannels()

        // combine waits for both flows to emit, so nothing happens until the view model has
        // published a state.
        _isAppInForeground.asStateFlow().combine(viewModel.downloadsState) { isAppInForeground, downloadsState ->
            isAppInForeground to downloadsState
        }.collect { (isInForeground, state) ->
            // The foreground service only runs while downloads are active and the app is in background
            exceptionHandler.runSafeBlocking {
                if (state.hasActiveDownloads() && !isInForeground) {
                    // Only the first qualifying emission starts the service; later ones are
                    // skipped until the flag is reset.
                    if (serviceStarted.compareAndSet(false, true)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            context.startForegroundService(notificationServiceIntent)
                        } else {
                            context.startService(notificationServiceIntent)
                        }
                    }
                } else {
                    // Runs on every emission that does not need the service, even if it was never
                    // started.
                    serviceStarted.set(false)
                    context.stopService(notificationServiceIntent)
                }
            }

            val newSuccess = state.success - notifiedSuccess
            if (newSuccess.isNotEmpty()) {
                notifiedSuccess.addAll(newSuccess)
                showSuccessNotification(newSuccess.size)
            }
            val newFailed = state.failed - notifiedFailed
            if (newFailed.isNotEmpty()) {
                // Example: notifiedFailed {x} and state.failed {y,z} give newFailed {y,z};
                // notifiedFailed becomes {y,z} and the notification adds 2.
                notifiedFailed.clear()
                notifiedFailed.addAll(state.failed)
                showFailedNotification(newFailed.size)
            }
        }
    }

    private fun DownloadsStateUIModel.hasActiveDownloads(): Boolean {
        return numberOfActiveDownloads > 0
    }

    private fun createChannels() {
        // The success channel uses low importance and the failure channel high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    SUCCESS_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.mobile_settings_download_notification_successful),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    FAILED_NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.mobile_settings_download_notification_error),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    private fun showSuccessNotification(newCount: Int) {
        // Example: lastNotifiedSuccessCount 3, notification still shown, 2 new gives a text for 5;
        // if the user dismissed it, the text shows 2.
        val activeNotifications = notificationManager.activeNotifications
        // Keep accumulating while the previous notification is still shown
        val totalCount = if (activeNotifications.any { it.id == SUCCESS_NOTIFICATION_ID }) {
            newCount + lastNotifiedSuccessCount
        } else {
            newCount
        }
        lastNotifiedSuccessCount = totalCount

        val notification = NotificationCompat.Builder(context, SUCCESS_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentText(
                context.getQuantityLocalizedString(
                    R.plurals.plurals_mobile_download_notification_title,
                    totalCount,
                    totalCount.toUI(appInfo)
                )
            )
            .build()
        notificationManager.notify(SUCCESS_NOTIFICATION_ID, notification)
    }

    private fun showFailedNotification(newCount: Int) {
        val activeNotifications = notificationManager.activeNotifications
        // Same accumulation as for successes, using the failure notification's ID and last count.
        val totalCount = if (activeNotifications.any { it.id == FAILED_NOTIFICATION_ID }) {
            newCount + lastNotifiedFailedCount
        } else {
            newCount
        }
        lastNotifiedFailedCount = totalCount
        val notification = NotificationCompat.Builder(context, FAILED_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentText(
                context.getString(
                    R.string.mobile_download_notification_title_error,
                    totalCount.toUI(appInfo)
                )
            )
            .build()
        notificationManager.notify(FAILED_NOTIFICATION_ID, notification)
    }

    private companion object {
        /**
         * Channel IDs used both when creating the channels and when posting notifications.
         */
        const val SUCCESS_NOTIFICATION_CHANNEL_ID = "files_downloading_success"
        const val FAILED_NOTIFICATION_CHANNEL_ID = "files_downloading_failed"
        const val SUCCESS_NOTIFICATION_ID = 834284
        const val FAILED_NOTIFICATION_ID = 834285
    }
}
