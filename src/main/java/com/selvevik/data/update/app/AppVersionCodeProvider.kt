/*
 * Reads the installed app's version code from the package manager and wraps it in AppVersionCode
 * for injection.
 */
package com.selvevik.data.update.app

import android.content.Context
import com.selvevik.data.update.app.model.AppVersionCode
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AppVersionCodeProvider(
    private val context: Context
) : Provider<AppVersionCode> {

    override fun get(): AppVersionCode {
        // Flags of 0 request no extra package details.
        return context.packageManager.getPackageInfo(context.packageName, 0)
            .versionCode
            .let { versionCode -> AppVersionCode(versionCode) }
    }
}
