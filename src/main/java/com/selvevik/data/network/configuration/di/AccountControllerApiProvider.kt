/*
 * Exposes the accountControllerApi property of the injected AccountApiClient as an injectable
 * AccountControllerApi, reading that property each time get() is called.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.AccountControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountControllerApiProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<AccountControllerApi> {

    override fun get(): AccountControllerApi = accountApiClient.accountControllerApi
}
