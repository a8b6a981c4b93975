/*
 * Turns the stream of call events into incoming-call alerts. One-to-one calls start a foreground
 * service, and the notification channel id that service gets is managed here. Group calls post a
 * notification under a fixed tag, and finish events cancel it. Two in-memory sets stop a call from
 * being announced twice or after it ended, and shared preferences keep the current channel index
 * across restarts. invoke suspends for as long as the event flow runs, so it is meant to be
 * launched once in a long-lived coroutine.
 */
package com.selvevik.ui.calls.notification

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.CallEvent
import com.selvevik.domain.calls.usecase.GetCallEventsUseCase
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import com.selvevik.domain.device.settings.usecase.GetIncomingRingtoneUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.space.entity.Space
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.calls.R
import com.selvevik.ui.common.ktx.getDrawableFromAttr
import com.selvevik.ui.kit.ThemeHelper
import com.selvevik.ui.kit.withTheme
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.chat.image.createGroupImageBitmap
import com.selvevik.ui.kit.spaces.uiName
import com.selvevik.ui.kit.user.uiUserName
import com.selvevik.ui.navigation.router.ScreenIntentsProvider

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
class IncomingCallsNotificationTracker(
    private val context: Context,
    private val getCallEventsUseCase: GetCallEventsUseCase,
    private val getIncomingRingtoneUseCase: GetIncomingRingtoneUseCase,
    private val screenIntentsProvider: ScreenIntentsProvider,
    private val exceptionHandler: ExceptionHandler,
    private val remoteLogger: RemoteLogger,
    private val themeHelper: ThemeHelper,
) {

    /**
     * The tag keeps group-call notifications apart from other notifications that reuse the same
     * numeric id. CHANNEL_ID serves only group notifications; one-to-one calls use the numbered
     * channels from createNotificationChannel.
     */
    companion object {
        private const val NOTIFICATION_GROUP_TAG = "group_notification_tag"
        private const val CHANNEL_ID = "group_incoming_calls"
        private const val STARTING_FOREGROUND_SERVICES_ATTEMPT_COUNT = 10
    }

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Holds "pref_channel_index", the suffix of the current one-to-one call channel id, so a
     * replaced channel is not reused after the process restarts.
     */
    private val prefs by lazy { context.getSharedPreferences("pref_notification_file", Context.MODE_PRIVATE) }

    /**
     * Ids of calls that got a FinishEvent, stored as raw Long values, so a start event arriving
     * after the finish is ignored.
     */
    private val canceledNotificationForCalls = mutableSetOf<Long>()
    /**
     * Calls already announced, so repeated start events for the same call raise no second alert.
     */
    private val alreadyNotifyCalls = mutableSetOf<CallId>()

    /**
     * On API 26 and above the group channel is registered before collecting, so group
     * notifications built on CHANNEL_ID have a channel to post to.
     */
    suspend operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.mobile_notification_incoming_call),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        // catchAll routes flow errors to exceptionHandler.
        getCallEventsUseCase()
            .catchAll(exceptionHandler)
            .collect { event ->
                remoteLogger.log("IncomingCallsNotificationTracker get event: " + event)
                when (event) {
                    is CallEvent.P2PCallStartedEvent -> {
                        // Only calls started by another account raise an alert, and only when
                        // notifications are enabled for the event, the call has not finished and
                        // it was not announced yet.
                        if (!canceledNotificationForCalls.contains(event.id.value) && !alreadyNotifyCalls.contains(event.id) && event.initiator.id != event.environment.accountId && event.isNotificationEnabled) {
                            alreadyNotifyCalls.add(event.id)
                            startP2PIncomingCallService(event)
                        }
                    }
                    is CallEvent.GroupCallStartedEvent -> {
                        // Same filter as for one-to-one calls, except that no per-event
                        // notification flag is checked here.
                        if (!canceledNotificationForCalls.contains(event.id.value) && !alreadyNotifyCalls.contains(event.id) && event.initiator.id != event.environment.accountId) {
                            alreadyNotifyCalls.add(event.id)
                            notify(event)
                        }
                    }
                    is CallEvent.FinishEvent -> {
                        remoteLogger.log("IncomingCallsNotificationTracker startP2PIncomingCallService FinishEvent: " + event)
                        // Recorded for both call kinds, while only group calls have a posted
                        // notification to cancel; the service handles the one-to-one case.
                        canceledNotificationForCalls.add(event.callId.value)
                        if (event.callId is GroupCallId) {
                            // Uses the same tag and Int id as notify, so it removes exactly that
                            // call's notification.
                            notificationManager.cancel(NOTIFICATION_GROUP_TAG, event.callId.value.toInt())
                        }
                    }
                }
            }
    }

    private suspend fun startP2PIncomingCallService(event: CallEvent.P2PCallStartedEvent) {
        remoteLogger.log("IncomingCallsNotificationTracker startP2PIncomingCallService: " + event)
        // The channel id is resolved before the service starts, so the service posts to a channel
        // whose settings match the current ringtone choice.
        val intent = Intent(context, P2PIncomingCallNotificationService::class.java)
            .setupP2PIncomingCallNotificationService(
                event.environment,
                event.chatStateId,
                createNotificationChannel(false)
            )
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                // Retries starting the service, recreating the notification channel when the start is not allowed
                var try_count = 0
                // Up to ten attempts. On ForegroundServiceStartNotAllowedException it waits 300 ms
                // and replaces the channel with a new one before the next attempt. Other
                // throwables are retried at once with the channel unchanged.
                while (try_count < STARTING_FOREGROUND_SERVICES_ATTEMPT_COUNT) {
                    try {
                        context.startForegroundService(intent)
                        break
                    } catch (e: Throwable) {
                        if (e is ForegroundServiceStartNotAllowedException) {
                            delay(300)
                            val createNotificationChannel = createNotificationChannel(true)
                            intent.setupNotificationChannelId(createNotificationChannel)
                        }
                        if (try_count == STARTING_FOREGROUND_SERVICES_ATTEMPT_COUNT) {
                            remoteLogger.log("IncomingCallsNotificationTracker cannot create channel: " + event.id)
                            throw e
                        }
                        try_count++
                    }
                }
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                context.startForegroundService(intent)
            }
            else -> {
                context.startService(intent)
            }
        }
    }

    /**
     * Returns the id of a high-importance channel whose sound matches the chosen ringtone. Android
     * does not let an app change a channel's importance or sound once it exists, so a changed
     * channel is deleted and a new one is made under the next index. Example: the stored index is
     * 2 and the user lowered "incoming_calls2" to default importance. It is deleted, 3 is saved,
     * and "incoming_calls3" is created and returned.
     */
    private suspend fun createNotificationChannel(needNewChannel: Boolean): String {

        val index = prefs.getInt("pref_channel_index", 0)
        var channelId = "incoming_calls$index"

        // Below API 26 channels do not exist, so the id is returned and nothing else happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return channelId
        }

        var channel = notificationManager.getNotificationChannel(channelId)

        val ringtone = getIncomingRingtoneUseCase()
        val needCreateChannel = when {
            channel != null -> {

                val sound = channel.sound

                // DEFAULT expects the bundled raw sound. SYSTEM counts only the bundled sound as a
                // mismatch, so any other sound on the channel is kept.
                val needCreateChannelBySettingChanged = when (ringtone) {
                    IncomingRingtone.DEFAULT -> sound != notificationSound
                    IncomingRingtone.SYSTEM -> sound == notificationSound
                }

                when {
                    channel.importance < NotificationManager.IMPORTANCE_HIGH || needNewChannel || needCreateChannelBySettingChanged -> {
                        notificationManager.deleteNotificationChannel(channelId)
                        // The index is bumped before the new channel is created, so later calls
                        // look up the new id.
                        prefs.edit().putInt("pref_channel_index", index + 1).apply()
                        channelId = "incoming_calls${index + 1}"
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
            else -> {
                // No channel under the stored id, on first run or after the user deleted it, so it
                // is created under the same index.
                true
            }
        }

        if (needCreateChannel) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()

            channel = NotificationChannel(channelId, context.getString(R.string.mobile_notification_incoming_call), NotificationManager.IMPORTANCE_HIGH)
            // Shows the full incoming-call content on the lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

            when (ringtone) {
                IncomingRingtone.DEFAULT -> channel.setSound(notificationSound, audioAttributes)
                IncomingRingtone.SYSTEM -> channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), audioAttributes)
            }
            channel.enableVibration(false)
            channel.enableLights(false)
            // Allowed to sound during Do Not Disturb, with vibration and lights turned off.
            channel.setBypassDnd(true)
            notificationManager.createNotificationChannel(channel)
        }

        return channelId
    }

    private val notificationSound: Uri by lazy {
        R.raw.rington_p2p_incoming.let {
            val resources = context.resources
            Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(it))
                .appendPath(resources.getResourceTypeName(it))
                .appendPath(resources.getResourceEntryName(it))
                .build()
        }
    }

    private suspend fun notify(event: CallEvent.GroupCallStartedEvent) {
        // Resolves the chat in the scope of the event's environment and takes only its first
        // emission. Any failure becomes null, and so does a chat that is not a Group, so no
        // notification is posted.
        val group = exceptionHandler.runSafe {
            KTP.getTargetEnvironmentScope(event.environment)
                .getInstance(GetChatUseCase::class.java, null)
                .invoke(event.chatStateId)
                .first()
        }.onErrorNull() as? Group

        if (group != null) {
            val image = group.uiImage()
            val chatIntent = screenIntentsProvider.getChatIntent(event.environment, event.chatStateId)
            notificationManager.notify(
                NOTIFICATION_GROUP_TAG,
                event.id.value.toInt(),
                buildGroupNotification(group, event.space, event.initiator, createGroupImageBitmap(context, image, themeHelper.defaultTheme), chatIntent)
            )
        }
    }

    /**
     * Title is the group name followed by the space name in brackets, and the text names the
     * initiator. Tapping opens the chat and dismisses the notification.
     */
    private fun buildGroupNotification(group: Group, space: Space, initiator: User, groupImage: Bitmap, actionIntent: PendingIntent): Notification {
        // The small icon is resolved from a theme attribute of the default theme, so a plain
        // application context still gets a themed drawable.
        val logo = context.withTheme(themeHelper.defaultTheme)
            .getDrawableFromAttr(R.attr.icNotificationIconLogo)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(logo)
            .setContentTitle("${group.name} (${space.uiName(context)})")
            .setContentText(context.getString(R.string.mobile_videoconference_someone_started, initiator.uiUserName))
            .setLargeIcon(groupImage)
            .setAutoCancel(true)
            .setContentIntent(actionIntent)
            .build()
    }
}
