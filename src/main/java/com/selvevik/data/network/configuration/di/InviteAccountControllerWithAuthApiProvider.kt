/*
 * Supplies InviteControllerApi by reading inviteControllerApi from the injected AccountApiClient;
 * the space-level invite API comes from the environment client through a separate provider.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.InviteControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class InviteAccountControllerWithAuthApiProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<InviteControllerApi> {

    override fun get(): InviteControllerApi = accountApiClient.inviteControllerApi
}
