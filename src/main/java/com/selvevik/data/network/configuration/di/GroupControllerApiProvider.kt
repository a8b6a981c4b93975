/*
 * Supplies GroupSpaceControllerApi by reading groupControllerApi from the injected
 * EnvironmentApiClient whenever get() is called.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class GroupControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<GroupSpaceControllerApi> {

    override fun get(): GroupSpaceControllerApi = environmentApiClient.groupControllerApi
}
