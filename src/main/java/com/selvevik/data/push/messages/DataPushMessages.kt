/*
 * Declares a lazily created Toothpick module that binds PushTokenSource and PushMessagesSource as
 * singletons, so injections share one instance.
 */
package com.selvevik.data.push.messages

import com.selvevik.data.push.messages.source.PushMessagesSource
import com.selvevik.data.push.messages.source.PushTokenSource

import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val dataPushMessagesAppModule by lazy {
    module {
        bind<PushTokenSource>().singleton()
        bind<PushMessagesSource>().singleton()
    }
}
