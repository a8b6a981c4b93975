/*
 * Entry points an activity calls from its onCreate and onNewIntent to route launch intents to
 * handlers.
 */
package com.selvevik.ui.intent.handler

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface IntentHandlersSupervisor {

    suspend fun onCreate(
        activity: FragmentActivity,
        intent: Intent?,
        savedInstanceState: Bundle?,
    )

    suspend fun onNewIntent(
        activity: FragmentActivity,
        intent: Intent?,
    )
}
