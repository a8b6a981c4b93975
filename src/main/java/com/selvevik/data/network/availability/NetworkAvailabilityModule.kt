/*
 * Toothpick module, created on first access, that binds NetworkAvailabilityRepository to
 * NetworkAvailabilityRepositoryImpl so that injecting the interface yields that class.
 */
package com.selvevik.data.network.availability

import com.selvevik.domain.network.availability.NetworkAvailabilityRepository
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

val networkAvailabilityModule by lazy {
    module {
        bind<NetworkAvailabilityRepository>()
            .toClass<NetworkAvailabilityRepositoryImpl>()
    }
}
