/*
 * Supplies the injector with the TfaControllerApi held by the injected AccountApiClient; each
 * get() call only reads that property and creates nothing itself.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.TfaControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class TfaControllerApiProvider(
    private val accountApiClient: AccountApiClient
) : Provider<TfaControllerApi> {

    override fun get(): TfaControllerApi =
        accountApiClient.tfaControllerApi
}
