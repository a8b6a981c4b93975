/*
 * Contract for logging messages and crash text, with a flow telling whether logging is enabled.
 */
package com.selvevik.common

import kotlinx.coroutines.flow.Flow

interface RemoteLogger {
    val isEnabledLogs: Flow<Boolean>

    fun log(originalMessage: String)

    fun logForCrash(text: String)
}
