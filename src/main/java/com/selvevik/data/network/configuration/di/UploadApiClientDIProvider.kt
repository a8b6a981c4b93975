/*
 * Gives the injector an UploadApiClient by asking UploadApiClientProvider for the client that
 * matches the injected Environment. Every get() call delegates again, so whether one instance is
 * shared depends on that provider.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.upload.UploadApiClient
import com.selvevik.data.network.configuration.client.upload.UploadApiClientProvider
import com.selvevik.domain.environment.entity.Environment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UploadApiClientDIProvider(
    private val uploadApiClientProvider: UploadApiClientProvider,
    private val environment: Environment,
) : Provider<UploadApiClient> {

    override fun get(): UploadApiClient =
        uploadApiClientProvider.getClient(environment = environment)
}
