/*
 * Builds the dependency injection module once, on first access, binding the network source and the
 * change repository to their implementations as singletons, so each scope that installs it shares
 * one instance of each.
 */
package com.selvevik.featureSettingsAuthMethods

import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepositoryImpl
import com.selvevik.featureSettingsAuthMethods.data.NetworkSource
import com.selvevik.featureSettingsAuthMethods.data.NetworkSourceImpl

import toothpick.config.Module
import toothpick.ktp.binding.module

val settingsAuthMethodsModule: Module by lazy {
    module {
        bind(NetworkSource::class.java).to(NetworkSourceImpl::class.java).singleton()
        bind(ChangeAuthMethodRepository::class.java).to(ChangeAuthMethodRepositoryImpl::class.java).singleton()
    }
}
