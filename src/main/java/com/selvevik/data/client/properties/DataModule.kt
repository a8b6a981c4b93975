/*
 * Registers one shared ClientPropertiesDataSource, built by its provider, for injection.
 */
package com.selvevik.data.client.properties

import toothpick.ktp.binding.module

val dataClientPropertiesAppModule by lazy {
    module {
        bind<ClientPropertiesDataSource>()
            .toProvider(ClientPropertiesDataSourceProvider::class)
            .providesSingleton()
    }
}
