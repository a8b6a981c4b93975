/*
 * Supplies AuthorizationControllerV2Api by reading authorizationControllerV2Api from the injected
 * AccountApiClient on every get(), so the account client, not the environment client, is its
 * source.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AuthorizationAccountControllerV2WithAuthApiProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<AuthorizationControllerV2Api> {

    override fun get(): AuthorizationControllerV2Api = accountApiClient.authorizationControllerV2Api
}
