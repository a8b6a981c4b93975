/*
 * Supplies an AccountApiClient for injection. It maps the injected Environment to its account
 * environment with getAccountEnvironment, then asks AccountApiClientProvider for the matching
 * client, and it repeats this lookup on every get().
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class AccountApiClientDIProvider(
    private val accountApiClientProvider: AccountApiClientProvider,
    private val environment: Environment,
) : Provider<AccountApiClient> {

    override fun get(): AccountApiClient = accountApiClientProvider.getClient(environment.getAccountEnvironment())
}
