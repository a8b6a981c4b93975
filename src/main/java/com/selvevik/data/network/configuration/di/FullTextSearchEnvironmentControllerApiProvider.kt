/*
 * Supplies FullTextSearchSpaceControllerApi by reading fullTextSearchEnvironmentControllerApi from
 * the injected EnvironmentApiClient on every get(); the account-level search API has its own
 * provider.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.FullTextSearchSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FullTextSearchEnvironmentControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<FullTextSearchSpaceControllerApi> {

    override fun get(): FullTextSearchSpaceControllerApi = environmentApiClient.fullTextSearchEnvironmentControllerApi
}
