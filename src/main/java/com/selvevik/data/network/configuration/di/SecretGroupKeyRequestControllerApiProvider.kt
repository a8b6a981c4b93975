/*
 * Supplies SecretGroupKeyRequestSpaceControllerApi by returning the
 * secretGroupKeyRequestControllerApi property of the constructor-injected EnvironmentApiClient.
 * The module binds it with providesSingleton, so get() runs once per scope and that result is
 * reused.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class SecretGroupKeyRequestControllerApiProvider(
    private val environmentApiClient: EnvironmentApiClient,
) : Provider<SecretGroupKeyRequestSpaceControllerApi> {

    override fun get(): SecretGroupKeyRequestSpaceControllerApi = environmentApiClient.secretGroupKeyRequestControllerApi
}
