/*
 * Holds timestamped log lines in an in-memory queue that many threads can write to. On request it
 * writes a snapshot of the queue to a new temporary text file on the IO dispatcher.
 */
package com.selvevik.data.logs

import android.os.SystemClock
import com.selvevik.common.InstantLogger
import com.selvevik.data.files.source.InternalFileStore
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class InstantLoggerImpl(private val internalFileStore: InternalFileStore) : InstantLogger {

    private val logs = ConcurrentLinkedQueue<String>()

    init {
        log("init instant logger")
    }

    override fun log(message: String) {
        // Past MAX_LOGS the whole queue is emptied, not trimmed, and a marker line records this.
        if (logs.size > MAX_LOGS) {
            logs.clear()
            log("FORCE logs cleared")
        }
        // Each line has the elapsed-realtime nanoseconds, then the wall-clock milliseconds, then
        // the message.
        logs.add("${SystemClock.elapsedRealtimeNanos()} | ${System.currentTimeMillis()} - $message")
    }

    override suspend fun collectLogs(): File = withContext(Dispatchers.IO) {
        log("collect logs")
        // Copies the queue first, so lines logged while the file is being written are left out of
        // it.
        val list = logs.toList()
        val file = internalFileStore.createNewTempFile("txt")
        // Empties the file before lines are appended to it.
        file.writeText("")
        list.forEach { file.appendText("$it\n") }
        file
    }

    override fun clearLogs() {
        logs.clear()
        log("logs cleared")
    }

    private companion object {
        const val MAX_LOGS = 100_000
    }
}
