/*
 * Registers the notification feature's bindings in a Toothpick module, mapping each interface to
 * its implementation so every injection site in a scope that installs this module gets one shared
 * instance.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.featureNotificationMessage.data.DataBaseSource
import com.selvevik.featureNotificationMessage.data.DataBaseSourceImpl
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import com.selvevik.featureNotificationMessage.data.NotificationRepositoryImp
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSourceImpl
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilder
import com.selvevik.featureNotificationMessage.presentation.NotificationBuilderImp
import com.selvevik.featureNotificationMessage.presentation.NotificationProvider
import com.selvevik.featureNotificationMessage.presentation.NotificationProviderImp

import toothpick.config.Module
import toothpick.ktp.binding.bind

class NotificationMessageModule : Module() {

    init {
        // Each binding is a singleton, so the event source that push handlers write to is the same
        // object observers read from; without singleton those two sides would hold separate
        // streams.
        bind<NotificationProvider>().to<NotificationProviderImp>().singleton()
        bind<DataBaseSource>().to<DataBaseSourceImpl>().singleton()
        bind<NotificationRepository>().to<NotificationRepositoryImp>().singleton()
        bind<PushMessagesEventSource>().to<PushMessagesEventSourceImpl>().singleton()
        bind<NotificationBuilder>().to<NotificationBuilderImp>().singleton()
    }
}
