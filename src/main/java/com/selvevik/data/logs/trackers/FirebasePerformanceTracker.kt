/*
 * Switches Firebase Performance collection on or off to match each value emitted by the data
 * source. invoke() suspends for as long as that flow is collected.
 */
package com.selvevik.data.logs.trackers

import com.google.firebase.perf.FirebasePerformance
import com.selvevik.data.logs.FirebaseLoggerDataSource
import kotlinx.coroutines.flow.collectLatest
import toothpick.InjectConstructor

@InjectConstructor
class FirebasePerformanceTracker(
    private val firebaseLoggerDataSource: FirebaseLoggerDataSource
) {

    suspend operator fun invoke() {
        firebaseLoggerDataSource.getPerformanceEnabled().collectLatest { isPerformanceEnabled ->
            FirebasePerformance.getInstance().isPerformanceCollectionEnabled = isPerformanceEnabled
        }
    }
}
