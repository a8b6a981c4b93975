/*
 * Supplies InviteSpaceControllerApi by reading inviteControllerApi from the injected
 * EnvironmentApiClient; a property with the same name on AccountApiClient yields
 * InviteControllerApi instead.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.InviteSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class InviteEnvironmentControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<InviteSpaceControllerApi> {

    override fun get(): InviteSpaceControllerApi = environmentApiClient.inviteControllerApi
}
