/*
 * Copies the active environment's account id into the Crashlytics user id and a Firebase
 * Performance custom attribute, and clears both when no account is active. invoke() suspends while
 * it collects the environment flow.
 */
package com.selvevik.data.logs.trackers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class FirebaseMyAccountTracker(
    private val activeEnvironmentDataSource: ActiveEnvironmentDataSource
) {

    suspend operator fun invoke() {
        activeEnvironmentDataSource
            .activeEnvironment
            .map { it.value?.accountId }
            .collectLatest { userId ->
                if (userId != null) {
                    trackUserId(userId.value.toString())
                } else {
                    stopTrackUserId()
                }
            }
    }

    private fun trackUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
        FirebasePerformance.getInstance().putAttribute(USER_ID_ATTRIBUTE, userId)
    }

    private fun stopTrackUserId() {
        FirebaseCrashlytics.getInstance().setUserId("")
        FirebasePerformance.getInstance().removeAttribute(USER_ID_ATTRIBUTE)
    }

    companion object {
        private const val USER_ID_ATTRIBUTE = "UserId"
    }
}
