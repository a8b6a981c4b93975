package com.selvevik.ui.intent.handler

import android.content.Intent
import androidx.fragment.app.FragmentActivity

interface IntentHandler {

    /**
     * onCreate is true only for a fresh launch; the supervisor passes false for new intents.
     */
    fun canHandle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean,
    ): HandleAbility

    suspend fun handle(
        activity: FragmentActivity,
        intent: Intent?,
        onCreate: Boolean,
    )

    // True when the intent is missing, relaunched from history, has no action,
    // or its action matches none of the given ones.
    fun Intent?.noneActions(vararg actions: String): Boolean {
        if (this == null) {
            return true
        }

        // A history relaunch replays an old intent, so it counts as having nothing to handle.
        if (flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) {
            return true
        }

        val action = action ?: return true
        return actions.all { action != it }
    }
}
