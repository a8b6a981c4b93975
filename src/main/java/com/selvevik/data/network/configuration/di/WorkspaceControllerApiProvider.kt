/*
 * Supplies WorkspaceSpaceControllerApi to the injector from EnvironmentApiClient's
 * workspaceControllerApi property. Despite the provider's name, the bound type is the space
 * variant and is served by the environment client.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient
) : Provider<WorkspaceSpaceControllerApi> {
    override fun get(): WorkspaceSpaceControllerApi =
        environmentApiClient.workspaceControllerApi
}
