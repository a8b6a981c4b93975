/*
 * Supplies WorkspaceSpaceControllerV2Api to the injector by returning EnvironmentApiClient's
 * workspaceSpaceControllerV2Api property on each get() call. The provider keeps no state apart
 * from that client reference.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceSpaceControllerV2ApiProvider(
    private val environmentApiClient: EnvironmentApiClient
) : Provider<WorkspaceSpaceControllerV2Api> {
    override fun get(): WorkspaceSpaceControllerV2Api =
        environmentApiClient.workspaceSpaceControllerV2Api
}
