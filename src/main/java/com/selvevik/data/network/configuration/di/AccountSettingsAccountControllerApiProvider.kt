/*
 * Makes AccountSettingsControllerApi injectable by reading accountSettingsAccountControllerApi
 * from the injected AccountApiClient on each get(), so it comes from the account client.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.AccountSettingsControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountSettingsAccountControllerApiProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<AccountSettingsControllerApi> {

    override fun get(): AccountSettingsControllerApi = accountApiClient.accountSettingsAccountControllerApi
}
