/*
 * Supplies PollSpaceControllerApi to Toothpick by reading pollControllerApi from the injected
 * EnvironmentApiClient, so the API is tied to whichever EnvironmentApiClient the current scope
 * provides.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.PollSpaceControllerApi

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class PollControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<PollSpaceControllerApi> {

    override fun get(): PollSpaceControllerApi = environmentApiClient.pollControllerApi
}
