/*
 * Supplies VerificationCodeControllerApi to the injector by reading it from the injected
 * AccountApiClient on every get() call. Nothing is cached here, so repeated lookups return
 * whatever that property holds.
 */
package com.selvevik.data.network.configuration.di

import com.selvevik.data.network.configuration.client.account.AccountApiClient
import com.selvevik.network.api.apis.VerificationCodeControllerApi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class VerificationCodeControllerApiProvider(
    private val accountApiClient: AccountApiClient
) : Provider<VerificationCodeControllerApi> {

    override fun get(): VerificationCodeControllerApi =
        accountApiClient.verificationCodeControllerApi
}
