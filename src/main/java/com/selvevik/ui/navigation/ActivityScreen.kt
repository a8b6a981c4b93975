package com.selvevik.ui.navigation

import android.content.Context
import android.content.Intent

/**
 * A route to an activity: the intent is built when the navigator starts it.
 */
class ActivityScreen(
    private val key: String,
    private val startActivityIntent: (Context) -> Intent,
) : AppScreen() {

    override val screenKey: String get() = key

    fun createIntent(context: Context): Intent = startActivityIntent(context)
}
