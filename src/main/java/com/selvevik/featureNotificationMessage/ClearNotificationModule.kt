/*
 * Provides a Toothpick module with ChatClearNotificationTracker bound as a singleton.
 */
package com.selvevik.featureNotificationMessage

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Lazy, so the module is only built the first time it is used.
 */
val clearNotificationAppModule by lazy {
    module {
        bind<ChatClearNotificationTracker>().singleton()
    }
}
