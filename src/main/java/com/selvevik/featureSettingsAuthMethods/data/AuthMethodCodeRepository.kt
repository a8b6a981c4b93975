/*
 * Contract for holding the current auth-method code workspace in memory: reading it directly or as
 * a Single, replacing it at once or as a Completable, and recording the old phone or email.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel

import io.reactivex.Completable
import io.reactivex.Single

interface AuthMethodCodeRepository {

    val authMethodCode: AuthMethodCodeDataModel

    fun loadAuthMethodCode(): Single<AuthMethodCodeDataModel>

    fun updateAuthMethodCode(workspace: AuthMethodCodeDataModel)

    fun updateAuthMethodCodeCompletable(authMethodCode: AuthMethodCodeDataModel): Completable

    fun setOldPhone(phone: String?): Completable

    fun setOldEmail(email: String?): Completable
}
