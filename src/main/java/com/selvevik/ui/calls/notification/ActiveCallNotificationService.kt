/*
 * Keeps a foreground service running during a call and shows one silent, ongoing notification for
 * it. On start it becomes foreground at once with a placeholder notification. A coroutine then
 * waits for the first call status that means a call is in progress and re-posts the notification,
 * under the same id, for a one-to-one, group or external call. The channel is created in onCreate
 * before anything is posted. onDestroy cancels the notification and the coroutine.
 */
package com.selvevik.ui.calls.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.selvevik.common.RemoteLogger
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.calls.R
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.withTheme
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.chat.image.createGroupImageBitmap
import com.selvevik.ui.kit.chat.image.getImageStub
import com.selvevik.ui.kit.ktx.defaultAvatarColors
import com.selvevik.ui.kit.ktx.defaultAvatarColorsSecond
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.avatar.createDefaultUserAvatarBitmap
import com.selvevik.ui.navigation.router.ScreenIntentsProvider

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

class ActiveCallNotificationService : Service() {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, and Main makes the
     * launched block call startForeground on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * These delegates resolve only after the KTP inject(this) call in onCreate, so they must not
     * be read before that.
     */
    private val screenIntentsProvider by inject<ScreenIntentsProvider>()
    private val getActiveCallStatusUseCase by inject<GetActiveCallStatusUseCase>()
    private val remoteLogger by inject<RemoteLogger>()
    private val themeHelper by inject<ThemeHelper>()
    private val notificationManager by lazy { NotificationManagerCompat.from(applicationContext) }
    /**
     * Re-read from the default theme on each access, giving the icon resource id for the theme's
     * logo attribute.
     */
    private val smallIcon get() = withTheme(themeHelper.defaultTheme).getDrawableFromAttr(R.attr.icNotificationIconLogo)

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Runs before injection because it needs only the lazy notification manager, not the
        // injected fields, and the channel must exist before the first notification is posted on O
        // and later.
        createNotificationChannel()
        KTP.openScope(ScopeName.AppScope).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Goes foreground before any suspension, so the service is foreground even while the
        // status flow has not yet given a matching value.
        startCallService(ACTIVE_CALL_NOTIFICATION_ID, buildEmptyNotification())
        remoteLogger.log("ActiveCallNotificationService onStartCommand")

        scope.launch(ExceptionHandlers.default) {
            // first suspends until a status for a call in progress arrives and ignores incoming,
            // finished and idle statuses, so the notification changes only once per start.
            val status = getActiveCallStatusUseCase()
                .first { status ->
                    when (status) {
                        is Call.Group.Connecting,
                        is Call.Group.Active,
                        is Call.P2P.Calling,
                        is Call.P2P.Connecting,
                        is Call.P2P.Active,
                        is Call.External.Active -> true
                        else -> false
                    }
                }

            remoteLogger.log("ActiveCallNotificationService onStartCommand status: $status")

            // Each branch re-posts under the same id, which replaces the placeholder rather than
            // adding a second notification.
            when (status) {
                is Call.P2P.Connecting,
                is Call.P2P.Active,
                is Call.P2P.Calling -> {
                    // Smart casts do not apply to comma-separated branches, so the status is cast
                    // to Call.P2P to read opponent, and the later reads use the cast.
                    startCallService(ACTIVE_CALL_NOTIFICATION_ID, buildActiveNotification((status as Call.P2P).opponent, status.environment, status.chatStateId))
                }
                is Call.Group.Connecting -> startCallService(ACTIVE_CALL_NOTIFICATION_ID, buildActiveNotification(status.group, status.environment, status.chatStateId))
                is Call.Group.Active -> startCallService(ACTIVE_CALL_NOTIFICATION_ID, buildActiveNotification(status.group, status.environment, status.chatStateId))
                is Call.External.Active -> startCallService(ACTIVE_CALL_NOTIFICATION_ID, buildActiveNotification(status.environment, status.callId))

                // The filter above cannot let these statuses through; listing them makes the when
                // cover every status.
                Call.NoCall,
                is Call.P2P.Incoming,
                is Call.P2P.ActiveOnAnotherDevice,
                is Call.P2P.Completed,
                is Call.P2P.Failed,
                is Call.Group.Incoming,
                is Call.Group.Finished,
                is Call.External.Connecting,
                is Call.External.Finished ->
                    Unit
            }
        }

        // If the system kills the process, the service is not recreated.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Removes the call notification by its shared id, and cancelling the scope stops a status
        // wait that is still pending.
        notificationManager.cancel(ACTIVE_CALL_NOTIFICATION_ID)
        scope.cancel()
        super.onDestroy()
    }

    private fun startCallService(id: Int, notification: Notification) {
        // On R and later the service declares the phone-call and microphone types; Android
        // requires these to be among the types the manifest declares for the service.
        if (SDK_INT >= Build.VERSION_CODES.R) {
            @Suppress("NewApi")
            startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(id, notification)
        }
    }

    private fun buildActiveNotification(opponent: User, environment: Environment, chatStateId: ChatStateId): Notification {
        // The large icon is a bitmap of the opponent's avatar, drawn in the default theme.
        val image = createDefaultUserAvatarBitmap(this, opponent.uiAvatarImage(), themeHelper.defaultTheme)
        // autoJoin is false, so tapping the notification opens the call screen without joining.
        val callIntent = screenIntentsProvider.getCallIntent(ACTIVE_CALL_NOTIFICATION_OPEN_CLICK_REQUEST_CODE, environment, chatStateId, autoJoin = false)
        return NotificationCompat.Builder(applicationContext, ACTIVE_CALL_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(opponent.getUiUserName())
            .setContentText(getString(R.string.mobile_call_ongoing))
            .setLargeIcon(image)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(callIntent)
            .build()
    }

    /**
     * Used for both group statuses; a null group falls back to the generic app name and a
     * generated image.
     */
    private suspend fun buildActiveNotification(group: Group?, environment: Environment, chatStateId: ChatStateId): Notification {
        val name = group?.name ?: getString(R.string.mobile_videoconference_app)
        // The fallback colors are picked from chatStateId, so a given chat always gets the same
        // colors; for example, a value of -7 with a palette of 5 colors gives abs 7 and index 7 %
        // 5 = 2.
        val groupImage = group?.uiImage()
            ?: GroupImage(
                null,
                getImageStub(name),
                defaultAvatarColors[(abs(chatStateId.value) % defaultAvatarColors.size).toInt()],
                defaultAvatarColorsSecond[(abs(chatStateId.value) % defaultAvatarColorsSecond.size).toInt()],
                14f
            )
        val image = createGroupImageBitmap(this, groupImage, themeHelper.defaultTheme)
        val callIntent = screenIntentsProvider.getCallIntent(ACTIVE_CALL_NOTIFICATION_OPEN_CLICK_REQUEST_CODE, environment, chatStateId, autoJoin = false)
        return NotificationCompat.Builder(applicationContext, ACTIVE_CALL_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(name)
            .setContentText(getString(R.string.mobile_videoconference_current))
            .setLargeIcon(image)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(callIntent)
            .build()
    }

    /**
     * External calls carry no user or group, so the title is the generic app name and the large
     * icon is the theme's logo.
     */
    private fun buildActiveNotification(environment: Environment, callId: CallId): Notification {
        val icon = ContextCompat.getDrawable(withTheme(themeHelper.defaultTheme), withTheme(themeHelper.defaultTheme).getDrawableFromAttr(R.attr.icNotificationLargeIconLogo))
        // A drawable is rendered to a square bitmap 40 dp on each side; if the drawable is
        // missing, image is null and null is passed as the large icon.
        val image = icon?.toBitmap(getDp(40), getDp(40))
        val callIntent = screenIntentsProvider.getCallIntent(ACTIVE_CALL_NOTIFICATION_OPEN_CLICK_REQUEST_CODE, environment, callId, autoJoin = false)
        return NotificationCompat.Builder(applicationContext, ACTIVE_CALL_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(getString(R.string.mobile_videoconference_app))
            .setContentText(getString(R.string.mobile_videoconference_current))
            .setLargeIcon(image)
            .setOngoing(true)
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(callIntent)
            .build()
    }

    /**
     * The placeholder has no title, large icon or tap action; it exists only to satisfy
     * startForeground until the real notification replaces it.
     */
    private fun buildEmptyNotification(): Notification = NotificationCompat.Builder(applicationContext, ACTIVE_CALL_NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(smallIcon)
        .setContentText(getString(R.string.mobile_call_ongoing))
        .setOngoing(true)
        .setSilent(true)
        .setOnlyAlertOnce(true)
        .build()

    /**
     * Creating a channel that already exists does not change it, so later edits to importance or
     * sound here do not reach existing installs.
     */
    private fun createNotificationChannel() {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = notificationManager
            val name = getString(R.string.mobile_notification_active_call)
            // High importance makes the notification prominent, while vibration and sound are
            // turned off here and each notification is also marked silent.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(ACTIVE_CALL_NOTIFICATION_CHANNEL_ID, name, importance).apply {
                enableVibration(false)
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(mChannel)

        }
    }

    companion object {
        /**
         * The placeholder, every call notification and the cancel in onDestroy share this id, so
         * the notification is updated in place.
         */
        private const val ACTIVE_CALL_NOTIFICATION_ID = 50_525
        private const val ACTIVE_CALL_NOTIFICATION_CHANNEL_ID = "active_call"
        /**
         * Shared by all three tap intents built for the call screen.
         */
        private const val ACTIVE_CALL_NOTIFICATION_OPEN_CLICK_REQUEST_CODE = 50_524
    }
}
