/*
 * Supplies WorkspaceControllerV2Api to the injector from the injected AccountApiClient. The space
 * variant, WorkspaceSpaceControllerV2Api, is instead taken from EnvironmentApiClient by a separate
 * provider.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.WorkspaceControllerV2Api
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceControllerV2ApiProvider(
    private val accountApiClient: AccountApiClient
) : Provider<WorkspaceControllerV2Api> {

    override fun get(): WorkspaceControllerV2Api =
        accountApiClient.workspaceControllerV2Api
}
