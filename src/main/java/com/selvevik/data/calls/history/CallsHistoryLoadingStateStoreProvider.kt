/*
 * Supplies the store to the injector, built from the app database and a private preferences file.
 */
package com.selvevik.data.calls.history

import android.content.Context
import com.selvevik.data.db.app.AppDB
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class CallsHistoryLoadingStateStoreProvider(
    private val context: Context,
    private val appDB: AppDB,
) : Provider<CallsHistoryLoadingStateStore> {

    override fun get(): CallsHistoryLoadingStateStore {
        // Each call builds a new store with empty caches, but every store reads and writes the
        // same preferences file.
        return CallsHistoryLoadingStateStore(
            appDB = appDB,
            sharedPreference = context.getSharedPreferences(
                "calls_history_state.pref",
                Context.MODE_PRIVATE
            ),
        )
    }
}
