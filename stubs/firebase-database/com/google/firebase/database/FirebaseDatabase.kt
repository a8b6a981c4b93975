// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database; not served by
// any registry here): one database on this machine that keeps what is written in memory for the life
// of the process, as a tree of children. The tasks are the served play-services-tasks ones.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicLong

class FirebaseDatabase private constructor() {

    private val root = TreeMap<String, Any>()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            @Suppress("UNCHECKED_CAST")
            (value as? Map<String, Any>)?.let(root::putAll)
            return
        }
        var node = root
        for (segment in path.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node[segment] as? TreeMap<String, Any> ?: TreeMap<String, Any>().also { node[segment] = it }
        }
        if (value == null) node.remove(path.last()) else node[path.last()] = value
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        internal fun segments(path: String) = path.split("/").filter { it.isNotEmpty() }
    }
}

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>,
) {
    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + FirebaseDatabase.segments(pathString))

    /** A child under a new key; keys made later sort after it. */
    fun push(): DatabaseReference = child(PushKeys.next())

    /** Writes [value] here, replacing what was there; null removes it. */
    fun setValue(value: Any?): Task<Void> {
        // The real task completes only once the server confirms the write. Here the write is done,
        // and the task complete, before this returns.
        database.write(path, value)
        return Tasks.forResult(null)
    }
}

private object PushKeys {
    private val last = AtomicLong()

    /** Time-ordered keys: the current millisecond, or one past the previous key if that is later. */
    fun next(): String = last.updateAndGet { maxOf(it + 1, System.currentTimeMillis() * 1000) }.toString().padStart(20, '0')
}
