/*
 * Supplies FullTextSearchV2SpaceControllerApi from the fullTextSearchV2AccountControllerApi
 * property of the injected EnvironmentApiClient. FullTextSearchV2EnvironmentControllerApiProvider
 * returns the same type but reads a different property.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FullTextSearchV2AccountControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<FullTextSearchV2SpaceControllerApi> {

    override fun get(): FullTextSearchV2SpaceControllerApi = environmentApiClient.fullTextSearchV2AccountControllerApi
}
