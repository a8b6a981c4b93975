/*
 * Supplies FullTextSearchControllerApi by reading fullTextSearchAccountControllerApi from the
 * injected AccountApiClient, so this search API comes from the account client and not the
 * environment client.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.FullTextSearchControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class FullTextSearchAccountControllerApiProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<FullTextSearchControllerApi> {

    override fun get(): FullTextSearchControllerApi = accountApiClient.fullTextSearchAccountControllerApi
}
