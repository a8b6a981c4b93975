/*
 * Creates the Firebase logger data source over a private SharedPreferences file. The module binds
 * this provider with providesSingleton, so one instance is shared.
 */
package com.selvevik.data.logs

import android.content.Context
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FirebaseLoggerDataSourceProvider(
    private val context: Context
) : Provider<FirebaseLoggerDataSource> {
    override fun get(): FirebaseLoggerDataSource {
        return FirebaseLoggerDataSource(
            sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        )
    }

    companion object {
        private const val PREF_NAME = "firebase_logger_data_source.pref"
    }
}
