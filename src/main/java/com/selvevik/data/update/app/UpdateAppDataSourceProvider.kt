/*
 * Builds the Play Store app-state source, giving it a private SharedPreferences file and the
 * installed version code.
 */
package com.selvevik.data.update.app

import android.content.Context
import com.selvevik.data.update.app.model.AppVersionCode
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSource
import com.selvevik.data.update.app.playstore.PlayStoreAppStateDataSourceImpl
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UpdateAppDataSourceProvider(
    private val context: Context,
    private val appVersionCode: AppVersionCode
) : Provider<PlayStoreAppStateDataSource> {

    override fun get(): PlayStoreAppStateDataSource {
        return with(context) {
            // This file name differs from the RuStore source's, so the two stores keep separate
            // saved state; renaming it loses what was saved.
            PlayStoreAppStateDataSourceImpl(
                prefs = getSharedPreferences("can_update_app.pref", Context.MODE_PRIVATE),
                appVersionCode = appVersionCode
            )
        }
    }
}
