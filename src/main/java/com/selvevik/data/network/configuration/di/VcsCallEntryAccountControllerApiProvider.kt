/*
 * Supplies VcsCallEntryControllerApi to the injector from the injected AccountApiClient's
 * vcsCallEntryAccountControllerApi property; get() builds nothing, so the client owns creation and
 * configuration.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.VcsCallEntryControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class VcsCallEntryAccountControllerApiProvider(
    private val accountApiClient: AccountApiClient
) : Provider<VcsCallEntryControllerApi> {

    override fun get(): VcsCallEntryControllerApi =
        accountApiClient.vcsCallEntryAccountControllerApi
}
