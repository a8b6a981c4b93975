/*
 * Contract for the server side of changing sign-in methods: listing them, sending or resending a
 * confirmation code for a new email or phone, verifying that code and removing the old method;
 * send and resend return an updated workspace for later calls.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel

import io.reactivex.Completable
import io.reactivex.Single

interface ChangeAuthMethodRepository {

    fun getAuthMethods(): Single<List<AuthMethodDataModel>>

    fun sendCodeToEmail(
        email: String,
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel>

    fun sendCodeToPhone(
        phone: String,
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel>

    fun resendCode(
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel>

    fun verifyCode(
        code: String,
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Completable

    fun removeAuthMethod(
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Completable
}
