/*
 * Carries the environment, chat state id and notification channel id of an incoming P2P call
 * through Intent extras, and runs the foreground service that rings for that call. The setup
 * extensions write the extras and the internal getters read them back in onStartCommand, so both
 * sides must agree on keys and types. The service first posts a silent placeholder, then watches
 * the chat's call status from that environment's scope. Once the status is Incoming it swaps in
 * the full notification and starts vibrating, and it stops when the status moves on. onDestroy
 * then removes the vibration, the notification and every coroutine.
 */
package com.selvevik.ui.calls.notification

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.selvevik.common.RemoteLogger
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.ui.calls.R
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.common.ktx.getLongOrError
import com.selvevik.ui.common.ktx.getStringOrError
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.user.avatar.createDefaultUserAvatarBitmap
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.withTheme
import com.selvevik.ui.navigation.router.ScreenIntentsProvider
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import toothpick.ktp.KTP
import toothpick.ktp.delegate.inject

/**
 * Each key is written by a setup function and read by the matching getter, so every pair must stay
 * in step.
 */
private const val KEY_SERVER_IS_DEFAULT = "key_server_is_default"
private const val KEY_SERVER_ID = "key_server_id"
private const val KEY_SERVER_CONFIG_HASH = "key_server_config_hash"
private const val KEY_ACCOUNT_ID = "key_account_id"
private const val KEY_SPACE_ID = "key_space_id"
private const val KEY_IS_GLOBALSPACE = "key_is_globalspace"
private const val KEY_CHAT_STATE_ID = "key_chat_state_id"
private const val KEY_CHANNEL_ID = "key_channel_id"

/**
 * Writes every extra that onStartCommand reads back through getEnvironment, getChatStateId and
 * getNotificationChannelId.
 */
fun Intent.setupP2PIncomingCallNotificationService(
    environment: Environment,
    chatStateId: ChatStateId,
    notificationChannelId: String,
): Intent = apply {
    setupChatStateId(chatStateId)
    setupEnvironment(environment)
    setupNotificationChannelId(notificationChannelId)
}

fun Intent.setupNotificationChannelId(
    notificationChannelId: String,
) {
    putExtra(KEY_CHANNEL_ID, notificationChannelId)
}

private fun Intent.setupChatStateId(
    chatStateId: ChatStateId,
): Intent = apply {
    putExtra(KEY_CHAT_STATE_ID, chatStateId.value)
}

private fun Intent.setupEnvironment(
    environment: Environment,
): Intent = apply {
    // The default flag is always written. The server id and config hash are written only for a
    // custom server, and getEnvironment reads them only when the flag is false.
    putExtra(KEY_SERVER_IS_DEFAULT, environment.server == Server.Default)
    when (val server = environment.server) {
        is Server.Custom -> {
            putExtra(KEY_SERVER_ID, server.id)
            putExtra(KEY_SERVER_CONFIG_HASH, server.configHash)
        }
        Server.Default -> {
            // noop
        }
    }
    putExtra(KEY_ACCOUNT_ID, environment.accountId.value)
    val spaceId = environment.spaceId
    // The space id is stored as its raw long plus a flag naming its kind. For example,
    // WorkspaceId(42) is written as 42 with false and read back as WorkspaceId(42).
    putExtra(KEY_SPACE_ID, spaceId.value)
    putExtra(KEY_IS_GLOBALSPACE, spaceId is GlobalspaceId)
}

internal fun Intent.getEnvironment(): Environment {
    // Mirrors setupEnvironment: the default flag decides whether the custom server fields are read
    // at all.
    val server = if (extras.getBooleanOrError(KEY_SERVER_IS_DEFAULT)) {
        Server.Default
    } else {
        Server.Custom(
            extras.getStringOrError(KEY_SERVER_ID),
            extras.getStringOrError(KEY_SERVER_CONFIG_HASH),
        )
    }
    val spaceIntValue = extras.getLongOrError(KEY_SPACE_ID)
    val environment = Environment(
        server = server,
        accountId = UserId(extras.getLongOrError(KEY_ACCOUNT_ID)),
        spaceId = if (extras.getBooleanOrError(KEY_IS_GLOBALSPACE)) {
            GlobalspaceId(spaceIntValue)
        } else {
            WorkspaceId(spaceIntValue)
        },
    )
    return environment
}

internal fun Intent.getChatStateId(): ChatStateId = ChatStateId(extras.getLongOrError(KEY_CHAT_STATE_ID))

internal fun Intent.getNotificationChannelId(): String = extras.getStringOrError(KEY_CHANNEL_ID)

/**
 * The ringing notification of an incoming P2P call, started by IncomingCallsNotificationTracker with
 * the extras of setupP2PIncomingCallNotificationService. It rings through its channel's sound and
 * vibrates while the chat's call is incoming, and stops itself once the call is answered, declined,
 * cancelled or timed out.
 */
class P2PIncomingCallNotificationService : Service() {

    // Main-thread scope for the status watch. SupervisorJob keeps one failed child from cancelling
    // the scope, and onDestroy cancels the scope with all its jobs.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val screenIntentsProvider by inject<ScreenIntentsProvider>()
    private val remoteLogger by inject<RemoteLogger>()
    private val themeHelper by inject<ThemeHelper>()
    private val vibrationHelper by inject<VibrationHelper>()
    private val notificationManager by lazy { NotificationManagerCompat.from(applicationContext) }
    // A getter, so the themed drawable is looked up again for each notification that is built.
    private val smallIcon get() = withTheme(themeHelper.defaultTheme).getDrawableFromAttr(R.attr.icNotificationIconLogo)
    // The job watching the call currently shown; a new start command cancels it before launching
    // its own.
    private var incomingCallJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Fills the fields declared with inject, so none of them may be used before this call.
        KTP.openScope(ScopeName.AppScope).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent carries no call to show, so the service stops at once.
        if (intent == null) {
            stopSelf()
            // START_NOT_STICKY keeps the system from recreating the service after it is killed; a
            // new incoming call has to start it again.
            return START_NOT_STICKY
        }
        val environment = intent.getEnvironment()
        val chatStateId = intent.getChatStateId()
        val channelId = intent.getNotificationChannelId()
        // startForegroundService needs startForeground at once, before the call status is known.
        // The real notification replaces this silent one under the same id.
        startIncomingCallService(buildEmptyNotification(channelId))
        remoteLogger.log("P2PIncomingCallNotificationService onStartCommand: $chatStateId")

        // A newer start replaces the call being shown.
        incomingCallJob?.cancel()
        incomingCallJob = scope.launch(ExceptionHandlers.default) {
            // The status use case is looked up in the scope of the environment from the extras, so
            // it reads the status for that account and space.
            val callStatus = KTP.getTargetEnvironmentScope(environment)
                .getInstance(GetCallStatusUseCase::class.java)
                .invoke(chatStateId)
            // The chat's status can lag behind the start event that brought the service up.
            val incoming = withTimeoutOrNull(INCOMING_STATUS_WAIT) {
                callStatus.filterIsInstance<Call.P2P.Incoming>().first()
            }
            // If no Incoming status arrives within INCOMING_STATUS_WAIT, the placeholder is all
            // that was ever shown, and the service stops without ringing or vibrating.
            if (incoming != null) {
                startIncomingCallService(buildIncomingNotification(incoming, channelId))
                vibrationHelper.startVibration()
                // Suspends until the first status that is not Incoming; the ringing notification
                // and the vibration last until then.
                val status = callStatus.first { it !is Call.P2P.Incoming }
                remoteLogger.log("P2PIncomingCallNotificationService call is no longer incoming: $status")
            }
            // Reached on timeout or when the call leaves Incoming, and onDestroy then does the
            // cleanup. A job cancelled by a newer start never reaches this line.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Teardown for every way the service ends: the vibration stops, the notification under the
        // shared id is removed and the scope's jobs are cancelled.
        vibrationHelper.stopVibration()
        notificationManager.cancel(INCOMING_CALL_NOTIFICATION_ID)
        scope.cancel()
        super.onDestroy()
    }

    private fun startIncomingCallService(notification: Notification) {
        // From API 30 the foreground type is passed explicitly; it must be declared for this
        // service in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            startForeground(INCOMING_CALL_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            startForeground(INCOMING_CALL_NOTIFICATION_ID, notification)
        }
    }

    /**
     * Tapping opens the call screen, as does the full-screen intent on a locked device; the answer
     * action opens it joining the call.
     */
    private fun buildIncomingNotification(call: Call.P2P.Incoming, channelId: String): Notification {
        val image = createDefaultUserAvatarBitmap(this, call.opponent.uiAvatarImage(), themeHelper.defaultTheme)
        // The open and answer intents differ only by autoJoin. The distinct request codes keep
        // them apart, since PendingIntent equality ignores extras.
        val callIntent = screenIntentsProvider.getCallIntent(INCOMING_CALL_OPEN_CLICK_REQUEST_CODE, call.environment, call.chatStateId, autoJoin = false)
        val answerIntent = screenIntentsProvider.getCallIntent(INCOMING_CALL_ANSWER_CLICK_REQUEST_CODE, call.environment, call.chatStateId, autoJoin = true)
        return NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(call.opponent.getUiUserName())
            .setContentText(getString(R.string.mobile_call_calling_app))
            .setLargeIcon(image)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setContentIntent(callIntent)
            .setFullScreenIntent(callIntent, true)
            .addAction(0, getString(R.string.mobile_call_answer_call), answerIntent)
            .build()
    }

    // Placeholder for the immediate startForeground. It is silent so the channel sound does not
    // play before an Incoming status is confirmed, and it has no title or actions because no call
    // data is known yet.
    private fun buildEmptyNotification(channelId: String): Notification = NotificationCompat.Builder(applicationContext, channelId)
        .setSmallIcon(smallIcon)
        .setContentText(getString(R.string.mobile_call_calling_app))
        .setCategory(NotificationCompat.CATEGORY_CALL)
        .setOngoing(true)
        .setSilent(true)
        .build()

    companion object {
        // One fixed id, so the placeholder, the full notification and the cancel in onDestroy all
        // address the same notification.
        private const val INCOMING_CALL_NOTIFICATION_ID = 50_526
        private const val INCOMING_CALL_OPEN_CLICK_REQUEST_CODE = 50_527
        private const val INCOMING_CALL_ANSWER_CLICK_REQUEST_CODE = 50_528
        // Upper bound on the wait for the first Incoming status after each start command.
        private val INCOMING_STATUS_WAIT = 5.seconds
    }
}
