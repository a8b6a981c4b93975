/*
 * Supplies MessageSpaceControllerApi by reading messageControllerApi from the injected
 * EnvironmentApiClient whenever get() is called.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class MessageControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<MessageSpaceControllerApi> {

    override fun get(): MessageSpaceControllerApi = environmentApiClient.messageControllerApi
}
