/*
 * Keeps the auth-method code workspace as one in-memory value that callers read and replace; the
 * old phone and email setters rewrite only its oldAuthMethod through copy and leave the other
 * fields as they were.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel

import io.reactivex.Completable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class AuthMethodCodeRepositoryImp : AuthMethodCodeRepository {

    override var authMethodCode: AuthMethodCodeDataModel = AuthMethodCodeDataModel()
        private set

    /**
     * Single.just captures the value at call time, so a Single built before an update still emits
     * the earlier workspace when it is subscribed.
     */
    override fun loadAuthMethodCode(): Single<AuthMethodCodeDataModel> {
        return Single.just(authMethodCode)
    }

    override fun updateAuthMethodCode(workspace: AuthMethodCodeDataModel) {
        this.authMethodCode = workspace
    }

    /**
     * Unlike the setters below, the replacement runs only when the Completable is subscribed, and
     * runs again on each subscription.
     */
    override fun updateAuthMethodCodeCompletable(authMethodCode: AuthMethodCodeDataModel): Completable {
        return Completable.create {
            updateAuthMethodCode(authMethodCode)
            it.onComplete()
        }
    }

    /**
     * The update happens when this is called, not on subscription; for example "+4712345678" is
     * stored as "4712345678", and null or empty input clears oldAuthMethod to null.
     */
    override fun setOldPhone(phone: String?): Completable {
        // The phone number is stored without the plus sign
        updateAuthMethodCode(
            authMethodCode.copy(
                oldAuthMethod = if (!phone.isNullOrEmpty())
                    AuthMethodDataModel(
                        value = phone.replace("+", ""),
                        type = AuthMethodDataModel.Type.PHONE
                    ) else null
            )
        )
        return Completable.complete()
    }

    override fun setOldEmail(email: String?): Completable {
        updateAuthMethodCode(
            authMethodCode.copy(
                oldAuthMethod = if (!email.isNullOrEmpty())
                    AuthMethodDataModel(
                        value = email,
                        type = AuthMethodDataModel.Type.EMAIL
                    ) else null
            )
        )
        return Completable.complete()
    }

}
