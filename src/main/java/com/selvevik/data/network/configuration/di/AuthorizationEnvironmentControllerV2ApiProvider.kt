/*
 * Supplies AuthorizationSpaceControllerV2Api by reading authorizationEnvironmentControllerV2Api
 * from the injected EnvironmentApiClient, so space-level authorization goes through the
 * environment client rather than the account one.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AuthorizationEnvironmentControllerV2ApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<AuthorizationSpaceControllerV2Api> {

    override fun get(): AuthorizationSpaceControllerV2Api = environmentApiClient.authorizationEnvironmentControllerV2Api
}
