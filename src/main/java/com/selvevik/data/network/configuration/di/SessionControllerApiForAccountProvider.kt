/*
 * Supplies SessionControllerApi from the sessionControllerApi property of the injected
 * AccountApiClient, tying session calls to the account client bound in the environment module.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.SessionControllerApi

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class SessionControllerApiForAccountProvider(
    private val accountApiClient: AccountApiClient,
) : Provider<SessionControllerApi> {
    override fun get(): SessionControllerApi {
        return accountApiClient.sessionControllerApi
    }
}
