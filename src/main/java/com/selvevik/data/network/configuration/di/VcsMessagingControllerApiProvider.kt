/*
 * Supplies VcsMessagingSpaceControllerApi to the injector from EnvironmentApiClient's
 * vcsMessagingControllerApi property, so these calls go through EnvironmentApiClient rather than
 * AccountApiClient.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.VcsMessagingSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class VcsMessagingControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient
) : Provider<VcsMessagingSpaceControllerApi> {

    override fun get(): VcsMessagingSpaceControllerApi =
        environmentApiClient.vcsMessagingControllerApi
}
