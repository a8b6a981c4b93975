/*
 * Supplies the injector with the UserControllerApi taken from the injected AccountApiClient; get()
 * only reads that property, so the client controls its lifetime and setup.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.UserControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class UserAccountControllerApiProvider(
    private val accountApiClient: AccountApiClient
) : Provider<UserControllerApi> {

    override fun get(): UserControllerApi =
        accountApiClient.userControllerApi
}
