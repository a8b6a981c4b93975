/*
 * Supplies an EnvironmentApiClient by passing the injected Environment unchanged to
 * EnvironmentApiClientProvider.getClient. Unlike the account client provider, it applies no
 * getAccountEnvironment mapping first.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider
import com.selvevik.domain.environment.entity.Environment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentApiClientDIProvider(
    private val environmentApiClientProvider: EnvironmentApiClientProvider,
    private val environment: Environment,
) : Provider<EnvironmentApiClient> {

    override fun get(): EnvironmentApiClient = environmentApiClientProvider.getClient(environment)
}
