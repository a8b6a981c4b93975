/*
 * Contract for a logger that records messages, gathers them into a file, and clears them.
 */
package com.selvevik.common

import java.io.File

interface InstantLogger {
    fun log(message: String)
    suspend fun collectLogs(): File
    fun clearLogs()
}
