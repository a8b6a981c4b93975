/*
 * Callers report past calls appearing or being deleted, and observers collect the matching Unit
 * flows.
 */
package com.selvevik.data.calls.history

import kotlinx.coroutines.flow.Flow

interface CallsHistoryEventSource {
    val newPastCallsAppeared: Flow<Unit>
    val somePastCallsDeleted: Flow<Unit>
    fun onPastCallAppeared()
    fun onPastCallDeleted()
}
