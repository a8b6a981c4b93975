/*
 * Writes timestamped diagnostic messages under the Firebase Realtime Database node "voip_logs",
 * but only for an account whose id is listed in a Remote Config string, and passes other text to
 * Crashlytics. log() queues each message in pendingLogs until anonymous sign-in and the Remote
 * Config check have finished. The queue is then sent if logging is enabled or cleared if it is
 * not. _isEnabledLogs is null until a check succeeds, then true or false. The two AtomicBoolean
 * guards allow at most one sign-in and one fetch to run at a time.
 */
package com.selvevik.data.logs

import android.os.SystemClock
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.selvevik.common.AppInfo
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.SafeResult
import com.selvevik.common.exception.runSafeBlocking
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import toothpick.InjectConstructor

@InjectConstructor
class RemoteLoggerImpl(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val appInfo: AppInfo
) : RemoteLogger {

    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Each entry is pushed under users/<appCodeVersion>/<serverId>/<accountId> below this node, so
     * every entry gets its own generated key.
     */
    private val databaseReference: DatabaseReference by lazy {
        FirebaseDatabase.getInstance().getReference("voip_logs")
    }

    /**
     * A fetch interval of zero makes every fetchAndActivate go to the server, and the XML defaults
     * apply until a fetch succeeds.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        return@lazy Firebase.remoteConfig.apply {
            setConfigSettingsAsync(remoteConfigSettings {
                minimumFetchIntervalInSeconds = 0
            })
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    private val dateFormatter by lazy { SimpleDateFormat.getDateTimeInstance() }

    /**
     * Holds messages while sign-in or the enablement check is pending. sendPendingLogs drains it,
     * and a false result clears it.
     */
    private val pendingLogs: ConcurrentLinkedQueue<String> = ConcurrentLinkedQueue()
    private val isSignInProcess: AtomicBoolean = AtomicBoolean(false)
    /**
     * Null means not yet decided, and filterNotNull hides that state from collectors. No code
     * shown here resets it to null, so a decided value holds for the life of this object.
     */
    private val _isEnabledLogs: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    override val isEnabledLogs: Flow<Boolean> = _isEnabledLogs.asStateFlow().filterNotNull()
    private val isEnabledProcess: AtomicBoolean = AtomicBoolean(false)

    override fun logForCrash(text: String) {
        exceptionHandler.runSafeBlocking {
            FirebaseCrashlytics.getInstance().log(text)
        }
    }

    /**
     * The message is formatted before any branch, so its timestamps record the call time, not the
     * later send time.
     */
    override fun log(originalMessage: String) {
        val formattedMessage = formatMessage(originalMessage)

        exceptionHandler.runSafeBlocking {
            if (auth.currentUser != null) {
                when (_isEnabledLogs.value) {
                    true -> sendLog(formattedMessage)
                    null -> {
                        pendingLogs.add(formattedMessage)
                        checkLogEnabled()
                    }
                    false -> Unit // Logs are disabled. Log info will be missed
                }
            } else {
                pendingLogs.add(formattedMessage)

                // Only the caller that flips the flag starts sign-in, and later callers just
                // queue. On failure the flag is released and the queue is kept, so the next log()
                // call retries.
                if (isSignInProcess.compareAndSet(false, true)) {
                    auth.signInAnonymously()
                        .addOnSuccessListener {
                            isSignInProcess.set(false)

                            // After sign-in, the queue is flushed, checked, or dropped, matching
                            // the three cases above.
                            when (_isEnabledLogs.value) {
                                true -> sendPendingLogs()
                                null -> checkLogEnabled()
                                false -> pendingLogs.clear()
                            }
                        }
                        .addOnFailureListener {
                            isSignInProcess.set(false)
                        }
                }
            }
        }
    }

    private fun checkLogEnabled() {
        if (isEnabledProcess.compareAndSet(false, true)) {
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener {
                    exceptionHandler.runSafeBlocking {
                        // With no account yet, the guard is released and both the queue and the
                        // flag stay unchanged, so a later null-state log() call runs the check
                        // again.
                        val accountId = getUserId()?.value ?: run {
                            isEnabledProcess.set(false)
                            return@runSafeBlocking
                        }

                        // For example, " 12, 34,,x " trims to "12, 34,,x", splits into "12", "
                        // 34", "", "x", drops the blank entry, and parses to 12 and 34 because "x"
                        // is skipped.
                        val trackedAccountIds = remoteConfig
                            .getString("logs_voiceCalls_TrackedUserIds")
                            .trim()
                            .split(",")
                            .filter { it.isNotBlank() }
                            .mapNotNull { it.trim().toLongOrNull() }

                        val isLogsEnabled = accountId in trackedAccountIds
                        _isEnabledLogs.value = isLogsEnabled
                        isEnabledProcess.set(false)

                        // Messages queued before or during the fetch are sent only on true and are
                        // discarded otherwise.
                        if (_isEnabledLogs.value == true) {
                            sendPendingLogs()
                        } else {
                            pendingLogs.clear()
                        }
                    }
                }.addOnFailureListener {
                    isEnabledProcess.set(false)
                }
        }
    }

    /**
     * Produces, for example, "log at <elapsed ns since boot> | <epoch ms> | <locale date-time> -
     * text". The monotonic value orders entries even if the wall clock changes.
     */
    private fun formatMessage(message: String): String {
        return "log at " +
                "${SystemClock.elapsedRealtimeNanos()}" +
                " | ${System.currentTimeMillis()}" +
                " | ${dateFormatter.format(Date())}" +
                " - " +
                message
    }

    /**
     * Without an account or a server the message is dropped. When it comes from the queue, it has
     * already been polled, so it is lost.
     */
    private fun sendLog(message: String) {
        val userId = getUserId() ?: return
        val serverId = getServerId() ?: return

        databaseReference
            .child("users")
            .child("${appInfo.appCodeVersion}")
            .child(serverId)
            .child("${userId.value}")
            .push()
            .setValue(message)
    }

    private fun getUserId(): UserId? {
        return activeEnvironmentDataSource.activeEnvironment.value.value?.accountId
    }

    /**
     * Server.Default maps to the "default" path segment, and a custom server uses its own id.
     */
    private fun getServerId(): String? {
        return when (val server = activeEnvironmentDataSource.activeEnvironment.value.value?.server ?: return null) {
            Server.Default -> RemoteLoggerImpl.DEFAULT_SERVER_ID
            is Server.Custom -> server.id
        }
    }

    /**
     * Polls until the queue is empty, so messages added during the drain are sent in the same
     * pass.
     */
    private fun sendPendingLogs(): SafeResult<Unit> {
        return exceptionHandler.runSafeBlocking {
            var message = pendingLogs.poll()

            while (message != null) {
                sendLog(message)
                message = pendingLogs.poll()
            }
        }
    }

    companion object {
        private const val DEFAULT_SERVER_ID = "default"
    }
}
