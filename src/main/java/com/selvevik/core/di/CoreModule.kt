/*
 * Toothpick module for shared core objects: the passed Context is bound as a fixed instance, and
 * Moshi, DeviceUtil and PhoneNumberUtil each as one instance per scope.
 */
package com.selvevik.core.di

import android.content.Context

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.selvevik.core.utils.DeviceUtil
import com.squareup.moshi.Moshi

import toothpick.config.Module

class CoreModule(context: Context) : Module() {

    init {
        bind(Context::class.java).toInstance(context)

        // providesSingleton keeps the provider's first result, so get builds Moshi once.
        bind(Moshi::class.java).toProvider(MoshiProvider::class.java).providesSingleton()

        bind(DeviceUtil::class.java).singleton()

        bind(PhoneNumberUtil::class.java).toProvider(PhoneNumberUtilProvider::class.java).providesSingleton()
    }
}
