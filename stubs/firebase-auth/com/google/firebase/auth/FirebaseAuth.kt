// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth; not served by any registry
// here): anonymous sign-in done on this machine, the user kept for the life of the process. The tasks
// are the served play-services-tasks ones.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    /** The signed-in user, or null before the first sign-in. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in as a new anonymous user, or answers with the user already signed in. */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        // The task is already complete when returned. The real sign-in completes later, once
        // Firebase's servers answer.
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser)
