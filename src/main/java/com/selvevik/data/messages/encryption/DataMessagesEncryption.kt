/*
 * Declares two Toothpick modules: an app-wide one with the per-environment keys store provider and
 * the request synchronization as singletons, and a per-environment one binding the encryptor, keys
 * store, request tracker, keys sender and push handler.
 */
package com.selvevik.data.messages.encryption

import com.selvevik.data.messages.encryption.source.KeysStore
import com.selvevik.data.messages.encryption.source.KeysStoreByEnvironmentProvider
import com.selvevik.data.messages.encryption.tracker.MessageEncryptionKeysRequestTracker
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataAppMessagesEncryptionModule by lazy {
    module {
        bind<KeysStoreByEnvironmentProvider>().singleton()
        bind<KeysRequestSynchronization>().singleton()
    }
}

val dataEnvMessagesEncryptionModule by lazy {
    module {
        bind<MessageEncryptor>().to<MessageEncryptorImpl>().singleton()
        // The KeysStore that KeysStoreProvider returns for this scope's Environment is kept as one
        // instance in the scope.
        bind<KeysStore>().toProvider<KeysStoreProvider>().providesSingleton()
        bind<MessageEncryptionKeysRequestTracker>().singleton()
        bind<KeysSender>().singleton()
        bind<IncomingMessageEncryptionKeysPushHandler>().singleton()
    }
}
