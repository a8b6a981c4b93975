/*
 * Supplies FullTextSearchV2SpaceControllerApi from the fullTextSearchV2EnvironmentControllerApi
 * property of the injected EnvironmentApiClient. Another provider in this package yields the same
 * type from a different property of that client.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FullTextSearchV2EnvironmentControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<FullTextSearchV2SpaceControllerApi> {

    override fun get(): FullTextSearchV2SpaceControllerApi = environmentApiClient.fullTextSearchV2EnvironmentControllerApi
}
