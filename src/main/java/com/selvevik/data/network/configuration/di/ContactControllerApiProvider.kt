/*
 * Supplies ContactControllerApi from the contactControllerApi property of the injected
 * AccountApiClient, which is held in the field named environmentApiClient.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.ContactControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class ContactControllerApiProvider(
    private val environmentApiClient: AccountApiClient,
) : Provider<ContactControllerApi> {

    override fun get(): ContactControllerApi = environmentApiClient.contactControllerApi
}
