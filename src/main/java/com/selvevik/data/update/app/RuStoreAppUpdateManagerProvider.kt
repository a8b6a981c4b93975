/*
 * Supplies the RuStore SDK update manager created from the injected Context; DataModule keeps the
 * first instance as a singleton.
 */
package com.selvevik.data.update.app

import android.content.Context
import javax.inject.Provider
import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager
import ru.rustore.sdk.appupdate.manager.factory.RuStoreAppUpdateManagerFactory
import toothpick.InjectConstructor

@InjectConstructor
class RuStoreAppUpdateManagerProvider(
    private val context: Context
) : Provider<RuStoreAppUpdateManager> {

    override fun get(): RuStoreAppUpdateManager {
        return RuStoreAppUpdateManagerFactory
            .create(context)
    }
}
