/*
 * Binds UserSpaceControllerApi for injection by returning EnvironmentApiClient's userControllerApi
 * property. The property name differs from the bound type, so the two must be kept in step.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.UserSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UserEnvironmentControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient
) : Provider<UserSpaceControllerApi> {

    override fun get(): UserSpaceControllerApi =
        environmentApiClient.userControllerApi
}
