/*
 * Creates the CleaningStateStore on its own preferences file, app_cleaning_state.pref, so the
 * marker is kept apart from the other preference files.
 */
package com.selvevik.data.app.cleaner

import android.content.Context
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class CleaningStateStoreProvider(
    private val context: Context,
) : Provider<CleaningStateStore> {
    override fun get(): CleaningStateStore {
        val prefFileName = "app_cleaning_state.pref"
        // Mode 0 equals Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences(prefFileName, 0)
        return CleaningStateStore(
            sharedPreference = sharedPreferences
        )
    }
}
