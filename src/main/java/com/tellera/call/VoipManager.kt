package com.tellera.call

import android.util.Log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Call manager for VoIP calls, including group calls.
 * To use - need to create instance
 * Methods [start] and [join] to handle call, [leave] or [stop] to end it, [release] to free the native instance
 * In case of stop :
 * - managerStopped callback will be called with stop reason and server error
 * - for more info [setLogging] with a handler receives the native log
 * On going call can be handled by [isMicMuted] and
 * additonal info from service is received by the callMetadata callback
 */

class VoipManager {
    companion object {
        protected var loggingCallback: ((String) -> Unit)? = null

        /**
         * Enables logging category
         *
         * @param[category] logging category type
         * @param[on] if true - logging category will be added to logging, if false - removed
         */
        fun setLogging(category: VoipControllerLoggingCategory, on: Boolean) {
            // category.raw is passed as the native bit for this category, and on decides whether
            // it is added or removed.
            nativeSetLogging(category.raw, on)
        }

        protected var isExternalLoggingOn: Boolean = false
        private val mutex = Mutex()

        /**
         * Register handler for logging - or null to disable it.
         * If set - it's called each time VoIP log released
         *
         * @param [handler] receiver of log messages, null disables external logging
         */
        @Synchronized
        fun setLogging(handler: ((String) -> Unit)?) {
            // When clearing, native forwarding is switched off before the callback is dropped.
            if (handler == null) {
                nativeExternalLoggingHandler(false)
                loggingCallback = handler
                isExternalLoggingOn = false
            } else {
                loggingCallback = handler
                // Native forwarding is enabled only on the first non-null handler. Later handlers
                // just replace the callback without another native call.
                if (isExternalLoggingOn == false) {
                    nativeExternalLoggingHandler(true)
                    isExternalLoggingOn = true
                }
            }
        }

        /**
         * Return currently used version of native library as String
         */
        fun version(): String {
            return nativeVersion()
        }
        
        /***
         * Called from native code to pass log messages to the handler
         */
        @JvmStatic
        private fun externalLog(message: String) {
            // Messages that arrive while no handler is set are dropped.
            loggingCallback?.invoke(message)
        }

        /**
         * Native logging and version functions
         */
        @JvmStatic
        private external fun nativeVersion(): String;
        @JvmStatic
        private external fun nativeExternalLoggingHandler(on: Boolean);
        @JvmStatic
        private external fun nativeSetLogging(category: Long, on: Boolean);

        /**
         * This runs when the VoipManager class is initialized, so the native library is loaded
         * before any instance or companion native method is used.
         */
        init {
            System.loadLibrary("tellera-lib")
        }
    }

    //region - C++ manager
    protected var nativeInst: Long = 0

    /**
     * The result is stored in nativeInst, and every method below treats 0 as "no instance".
     */
    private external fun nativeInitWithHost(hostname: String, port: Int, protocolType: Int, senderID: String, channelID: String, key: String, isP2P: Boolean): Long
    private external fun nativeInitWith(address: String, port: Int, protocolType: Int, addressType: Int, senderID: String, channelID: String, key: String, isP2P: Boolean): Long
    private external fun nativeStart(instancePtr: Long)
    private external fun nativeJoinConference(instancePtr: Long)
    private external fun nativeLeaveConference(instancePtr: Long)
    internal external fun nativeStop(instancePtr: Long)
    internal external fun nativeRelease(instancePtr: Long)
    private external fun nativeCallDuration(instancePtr: Long): Double
    private external fun nativeVoipParticipantStatusType(instancePtr: Long): Int
    private external fun nativeCallActivity(instancePtr: Long): Int
    private external fun nativeCallSetMicMuted(instancePtr: Long, isMuted: Boolean)
    private external fun nativeCallGetMicMuted(instancePtr: Long): Boolean
    //endregion

    protected var callActityCallback: (VoipCallActivityType) -> Unit

    protected var participantStatus: (VoipParticipantStatusType) -> Unit
    /**
     * Callback for additional server related metadata, received during call as [VoipConferenceMetadata]
     */
    protected var callMetadataCallback: (VoipConferenceMetadata) -> Unit
    protected var isP2P: Boolean = false

    /**
     * Callback for tracking that manager was stopped for some reason
     * provide stop reason [VoipStopReasonType]
     * reason String
     * server error [VoipServerErrorType]
     */
    protected var managerStoppedCallback: (VoipStopReasonType, String, VoipServerErrorType) -> Unit
    /**
     * Initialize manager with params for work, via host
     *
     * @param [voipParams]
     * @param [isP2P] opt. mark that call is P2P call only
     * @param [managerStopped] called when manager stopped
     * @param [callActity] called when some usefull activity received
     * @param [callMetadata] called when some call metadata received
     * @param [participantStatus] called when status of local participant changed
     */
    constructor(
        voipParams: VoipHostnameParams,
        isP2P: Boolean = true,
        managerStopped: (VoipStopReasonType, String, VoipServerErrorType) -> Unit,
        callActity: (VoipCallActivityType) -> Unit,
        callMetadata: (VoipConferenceMetadata) -> Unit,
        participantStatus: (VoipParticipantStatusType) -> Unit,
    ) {
        nativeInst = nativeInitWithHost(
            voipParams.hostname,
            voipParams.port,
            voipParams.protocolType.raw,
            voipParams.senderID,
            voipParams.channelID,
            voipParams.key,
            isP2P
        )
        // Callbacks are assigned only after the native instance exists.
        this.isP2P = isP2P
        this.managerStoppedCallback = managerStopped
        this.callActityCallback = callActity
        this.callMetadataCallback = callMetadata
        this.participantStatus = participantStatus
    }

    /**
     * Initialize manager with params for work, via IP address
     *
     * @param [voipParams]
     * @param [isP2P] opt. mark that call is P2P call only
     * @param [managerStopped] called when manager stopped
     * @param [callActity] called when some usefull activity received
     * @param [callMetadata] called when some call metadata received
     * @param [participantStatus] called when status of local participant changed
     */
    constructor(
        voipParams: VoipIPAdressParams,
        isP2P: Boolean = true,
        managerStopped: (VoipStopReasonType, String, VoipServerErrorType) -> Unit,
        callActity: (VoipCallActivityType) -> Unit,
        callMetadata: (VoipConferenceMetadata) -> Unit,
        participantStatus: (VoipParticipantStatusType) -> Unit,
    ) {
        nativeInst = nativeInitWith(
            voipParams.address,
            voipParams.port,
            voipParams.protocolType.raw,
            voipParams.addressType.raw,
            voipParams.senderID,
            voipParams.channelID,
            voipParams.key,
            isP2P
        )
        this.isP2P = isP2P
        this.managerStoppedCallback = managerStopped
        this.callActityCallback = callActity
        this.callMetadataCallback = callMetadata
        this.participantStatus = participantStatus
    }


    /***
     * Call control implementation
     */

    /**
     * Starting manager work
     */
    fun start() {
        native_ {
            // version() makes an extra native call just to put the library version in this log
            // line.
            Log.v(TAG, "nativeStart($nativeInst).(${version()}) - begin")
            nativeStart(nativeInst)
            Log.v(TAG, "nativeStart($nativeInst) - end")
        }
    }

    /**
     * Joining call
     * only for server related call
     */
    fun join() {
        native_ {
            Log.v(TAG, "nativeJoinConference($nativeInst) - begin")
            nativeJoinConference(nativeInst)
            Log.v(TAG, "nativeJoinConference($nativeInst) - end")
        }
    }

    /**
     * Leaving call
     * only for server related call
     * or stop() - for P2P
     */
    fun leave() {
        // P2P calls have no conference to leave, so leave becomes a full stop, including its
        // asynchronous behaviour.
        if (isP2P) {
            Log.v(TAG, "Force stop instead leave for P2P call")
            stop()
            return
        }

        native_ {
            Log.v(TAG, "nativeLeaveConference($nativeInst) - begin")
            nativeLeaveConference(nativeInst)
            Log.v(TAG, "nativeLeaveConference($nativeInst) - end")
        }
    }

    /**
     * Stopping the call
     */
    fun stop() {
        native_ {
            // stop returns at once, and the native stop runs later in a coroutine. Code right
            // after stop() cannot assume the call has already ended.
            val inst = nativeInst
            GlobalScope.launch {
                // The mutex lives in the companion object, so stop and release calls from every
                // VoipManager instance run one at a time.
                mutex.withLock  {
                    Log.v(TAG, "....stop($inst) - start")
                    nativeStop(inst)
                    Log.v(TAG, "....stop($inst) - end")
                }
            }
        }
    }

    /**
     * when callback about everything was stopped - release instance of manager
     */
    fun release() {
        native_ {
            // release also runs asynchronously under the same shared mutex. nativeInst is reset
            // to 0 at once, so the other methods no longer pass the old handle to native code.
            val inst = nativeInst
            nativeInst = 0
            GlobalScope.launch {
                mutex.withLock  {
                    Log.v(TAG, "....release($inst) - start")
                    nativeRelease(inst)
                    Log.v(TAG, "....release($inst) - end")
                }
            }
        }
    }

    /**
     * With no native instance the duration reads as 0.0 instead of calling native code.
     */
    fun callDuration(): Double = when (nativeInst) {
        0L -> 0.0
        else -> nativeCallDuration(nativeInst)
    }

    fun participantStatusType(): VoipParticipantStatusType {
        return when (nativeInst) {
            // unsupported also stands for "no native instance", not only for unknown raw values.
            0L -> VoipParticipantStatusType.unsupported
            else -> {
                VoipParticipantStatusType.fromInt(nativeVoipParticipantStatusType(nativeInst))
            }
        }
    }

    fun callActivity(): VoipCallActivityType {
        return when (nativeInst) {
            0L -> VoipCallActivityType.unsupported
            else -> {
                VoipCallActivityType.fromInt(nativeCallActivity(nativeInst))
            }
        }
    }

    /**
     * Own mic mute state
     */
    var isMicMuted: Boolean
        get() = when (nativeInst) {
            0L -> false
            else -> nativeCallGetMicMuted(nativeInst)
        }
        set(value) {
            when (nativeInst) {
                // Setting the mute state without a native instance does nothing, and the getter
                // then keeps returning false.
                0L -> return
                else -> {
                    nativeCallSetMicMuted(nativeInst, value)
                }
            }
        }


    //region Private
    val TAG = "VoipManager"

    /**
     * Check and execute every native call for manager
     */
    private fun native_(call: () -> Unit) {
        // A zero handle from native init means there is no native instance. Each guarded call is
        // then logged and skipped instead of passing 0 to native code.
        if (nativeInst == 0L) {
            Log.v(TAG, "ERROR - nativeInst = ${nativeInst}")
            return
        }
        call()
    }

    /**
     * Setup and execute callbacks for manager
     */
    private fun managerStopped(reason: Int, reasonNote: String, error: Int) {
        managerStoppedCallback(
            VoipStopReasonType.fromInt(reason),
            reasonNote,
            VoipServerErrorType.fromInt(error)
        )
    }

    private fun managerCallActivity(activity: Int) {
        callActityCallback(VoipCallActivityType.fromInt(activity))
    }

    /**
     * Called from native code. An unknown status arrives as unsupported.
     */
    private fun managerParticipantStatus(status: Int) {
        participantStatus(VoipParticipantStatusType.fromInt(status))
    }


    /**
     * Called from native code. Only duration, participants, muted and active are passed into
     * VoipConferenceMetadata.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun managerConferenceMetadata(duration: Double, participants: Array<String>, muted: Array<String>, active: Array<String>, temporaryDisconnected: Array<String>) {
        callMetadataCallback(VoipConferenceMetadata(duration, participants, muted, active))
    }
    //endregion
}
