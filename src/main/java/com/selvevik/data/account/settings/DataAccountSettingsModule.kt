/*
 * Lazily creates one Toothpick module binding the show-non-contact-as-contact data source to its
 * implementation, and its state cache, both as singletons so injections share one instance.
 */
package com.selvevik.data.account.settings

import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSourceImpl
import toothpick.ktp.binding.module

val dataAccountSettingsAppModule by lazy {
    module {
        bind<ShowNonContactAsContactDataSource>().to<ShowNonContactAsContactDataSourceImpl>().singleton()
        bind<ShowNonContactAsContactStateCache>().singleton()
    }
}
