/*
 * Exposes the no-auth server resources dispatcher API for injection by reading it from the
 * injected SupervisorServerApiClient. Both bindings live in the app module, and providesSingleton
 * there means this get() is called once per scope and its result cached.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.supervisorserver.SupervisorServerApiClient
import com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class ServerResourcesDispatcherAccountControllerNoAuthApiProvider(
    private val supervisorServerApiClient: SupervisorServerApiClient,
) : Provider<ServerResourcesDispatcherNoAuthControllerApi> {

    override fun get(): ServerResourcesDispatcherNoAuthControllerApi =
        supervisorServerApiClient.serverResourcesDispatcherAccountControllerWithoutAuthApi
}
