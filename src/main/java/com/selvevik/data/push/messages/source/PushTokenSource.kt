package com.selvevik.data.push.messages.source

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class PushTokenSource {

    private var pushToken: String? = null

    /**
     * Sets a new push notification token.
     *
     * @param token the new push notification token to be set
     */
    fun setNewPushToken(token: String) {
        // Later getPushToken calls return this value without asking Firebase.
        pushToken = token
    }

    /**
     * Retrieves the FCM push token.
     *
     * @return the FCM push token as a string.
     * @throws Exception if there is an error during the token retrieval process.
     */
    suspend fun getPushToken(): String = withContext(Dispatchers.IO) {
        // Return the stored token if it is available
        pushToken?.let { return@withContext it }
        // Use suspendCoroutine to bridge Firebase's callback-based asynchrony to coroutines
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let {
                        // Once stored, later calls skip Firebase. Calls made before this point
                        // each start their own request.
                        pushToken = it
                        continuation.resume(it) // Resume coroutine with the token
                    }
                } else {
                    // In case of task failure, resume with an exception
                    continuation.resumeWithException(
                        task.exception ?: IllegalStateException("Failed to get Firebase messaging token")
                    )
                }
            }
        }
    }
}
