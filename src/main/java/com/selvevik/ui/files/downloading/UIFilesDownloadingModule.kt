/*
 * Lazily builds a toothpick module binding DownloadingNotificationsViewModel as one shared
 * singleton instance.
 */
package com.selvevik.ui.files.downloading

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiFilesDownloadingAppModule: Module by lazy {
    module {
        bind<DownloadingNotificationsViewModel>().singleton()
    }
}
