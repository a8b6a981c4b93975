/*
 * Binds a single shared view model instance, so every injection receives the same sending state.
 */
package com.selvevik.ui.messages.sending.notifications

import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val uiMessagesSendingNotificationsAppModule: Module by lazy {
    module {
        bind<SendingNotificationsViewModel>().singleton()
    }
}
