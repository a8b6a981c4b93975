// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf; not served by any
// registry here): traces are recorded (timed, with the global attributes) while collection is enabled,
// written to the debug log and dropped; nothing is sent anywhere.
package com.google.firebase.perf

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Unlike the real SDK, which drops invalid attributes or any beyond its limit, putAttribute here
 * stores every one.
 */
class FirebasePerformance private constructor() {

    @Volatile
    var isPerformanceCollectionEnabled: Boolean = true

    private val attributes = ConcurrentHashMap<String, String>()

    /** An attribute added to every trace recorded from now on. */
    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun removeAttribute(attribute: String) {
        attributes.remove(attribute)
    }

    internal fun record(trace: String, durationMs: Long) {
        if (isPerformanceCollectionEnabled) Log.d(TAG, "$trace ${durationMs}ms ${HashMap(attributes)}")
    }

    companion object {
        private const val TAG = "FirebasePerformance"
        private val shared by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = shared
    }
}
