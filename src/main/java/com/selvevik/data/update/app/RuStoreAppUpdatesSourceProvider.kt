/*
 * Builds the RuStore app-state source on top of a private SharedPreferences file.
 */
package com.selvevik.data.update.app

import android.content.Context
import com.selvevik.data.update.app.rustore.RuStoreAppStateSource
import com.selvevik.data.update.app.rustore.RuStoreAppStateSourceImpl
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class RuStoreAppUpdatesSourceProvider(
    private val context: Context
) : Provider<RuStoreAppStateSource> {

    override fun get(): RuStoreAppStateSource {
        return with(context) {
            // The preferences file name must stay stable, or state saved under the old name is no
            // longer read.
            RuStoreAppStateSourceImpl(
                preferences = getSharedPreferences("rustore_app_update.pref", Context.MODE_PRIVATE)
            )
        }
    }
}
