/*
 * Follows the app-wide active call status and keeps the side effects of a call in step with it.
 * While a call is live, it pauses voice playback, starts ActiveCallNotificationService once and,
 * for P2P calls, holds a proximity wake lock. On any other status it stops the service and
 * releases the lock. Separately, each status picks a sound on the shared NotificationMediaPlayer.
 * invoke suspends for as long as the status flow runs, and activeCallServiceStarted links the
 * start and stop paths so that a run of live statuses starts the service only once.
 */
package com.selvevik.ui.calls.notification

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase
import com.selvevik.ui.calls.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.collectLatest
import toothpick.InjectConstructor

@InjectConstructor
class ActiveCallNotificationTracker(
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val context: Context,
    private val exceptionHandler: ExceptionHandler,
    private val remoteLogger: RemoteLogger,
    private val pauseVoiceUseCase: PauseVoiceUseCase,
) {
    /**
     * Set only when a P2P call reaches its first live status, and cleared by the next non-live
     * status.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private val activeCallNotificationServiceIntent by lazy {
        Intent(context, ActiveCallNotificationService::class.java)
    }

    /**
     * Set by the first live status and cleared by every stop. For example, P2P.Connecting followed
     * by P2P.Active starts the service a single time.
     */
    private val activeCallServiceStarted = AtomicBoolean(false)

    private val powerManager by lazy { context.getSystemService(Context.POWER_SERVICE) as PowerManager }

    private val wakeLockTag by lazy { context.packageName + ".ActiveCall" }

    private val mediaPlayer by lazy { NotificationMediaPlayer.getInstance(context) }

    suspend operator fun invoke() {
        getActiveCallStatusUseCase()
            .catchAll(exceptionHandler)
            .collectLatest { call: Call ->
                remoteLogger.log("ActiveCallNotificationTracker active call new status: $call")
                when (call) {
                    is Call.External.Active,
                    is Call.Group.Connecting,
                    is Call.Group.Active,
                    is Call.P2P.Calling,
                    is Call.P2P.Connecting,
                    is Call.P2P.Active -> {
                        pauseVoiceUseCase()
                        startActiveCallService(call)
                    }
                    Call.NoCall,
                    is Call.External.Connecting,
                    is Call.External.Finished,
                    is Call.Group.Finished,
                    is Call.Group.Incoming,
                    is Call.P2P.Failed,
                    is Call.P2P.ActiveOnAnotherDevice,
                    is Call.P2P.Completed,
                    is Call.P2P.Incoming -> {
                        stopActiveCallService(call)
                    }
                }
                when {
                    call is Call.P2P.Calling -> {
                        mediaPlayer.play(R.raw.rington_p2p_calling)
                    }
                    call.isReconnecting() -> {
                        mediaPlayer.play(R.raw.rington_p2p_reconnect)
                    }
                    call is Call.P2P.Failed -> {
                        // Only a busy or rejected call gets the busy tone, played once and forced
                        // to the earpiece. Every other failure reason just stops the sound.
                        if (call.reason == Call.P2P.Failed.Reason.BUSY || call.reason == Call.P2P.Failed.Reason.REJECTED_BY_OPPONENT) {
                            mediaPlayer.play(
                                R.raw.rington_p2p_busy,
                                isLooping = false,
                                forceEarpieceOn = true,
                            )
                        } else {
                            mediaPlayer.stop()
                        }
                    }
                    else -> {
                        mediaPlayer.stop()
                    }
                }
            }
    }

    private fun Call.isReconnecting(): Boolean {
        return this is Call.P2P.Active && connectionQuality == Call.ConnectionQuality.NoConnection
    }

    private fun startActiveCallService(status: Call) {
        // compareAndSet lets only the caller that flips the flag from false to true start the
        // service and take the wake lock.
        if (activeCallServiceStarted.compareAndSet(false, true)) {
            if (status is Call.P2P) {
                acquireWakeLock()
            }

            exceptionHandler.runSafeBlocking {
                // From API 26 this has to be a foreground start, and the started service must then
                // call startForeground itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(activeCallNotificationServiceIntent)
                } else {
                    context.startService(activeCallNotificationServiceIntent)
                }
            }.handleError {
                remoteLogger.log("ActiveCallNotificationTracker startActiveCallService exception (${status}): $it")
            }
        }
    }

    private fun stopActiveCallService(status: Call) {
        exceptionHandler.runSafeBlocking {
            // The flag is cleared first, so the next live status starts the service again even if
            // stopService throws.
            activeCallServiceStarted.set(false)
            releaseWakeLock()
            context.stopService(activeCallNotificationServiceIntent)
        }.handleError {
            remoteLogger.log("ActiveCallNotificationTracker stopActiveCallService exception (${status}): $it")
        }
    }

    private fun acquireWakeLock() {
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while something, such as the ear
        // during a call, is near the proximity sensor.
        val lock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, wakeLockTag)
        wakeLock = lock
        lock?.acquire()
    }

    private fun releaseWakeLock() {
        wakeLock?.let {
            // Releasing a reference-counted wake lock that is not held throws, so the lock is
            // checked first.
            if (it.isHeld) {
                it.release()
            }
            wakeLock = null
        }
    }
}
