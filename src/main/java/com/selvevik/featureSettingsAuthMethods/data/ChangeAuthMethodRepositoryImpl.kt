/*
 * Carries out sign-in method changes over NetworkSource and picks an add flow or an edit flow on
 * each call by whether the workspace's oldAuthMethod is set. Send and resend return a copy of the
 * given workspace that holds the new method plus the attempts, hash and timeLeft from the server
 * reply. verifyCode and resendCode read newAuthMethod from that copy, so they need a workspace
 * returned by an earlier send. The device and language come from appInfo for each request.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.common.AppInfo
import com.selvevik.featureSettingsAuthMethods.data.mappers.mapAuthMethod
import com.selvevik.featureSettingsAuthMethods.data.mappers.toAddSignInTypeRequest
import com.selvevik.featureSettingsAuthMethods.data.mappers.toConfirmCodeEditSignInTypeRequest
import com.selvevik.featureSettingsAuthMethods.data.mappers.toConfirmCodeRequest
import com.selvevik.featureSettingsAuthMethods.data.mappers.toEditSignInTypeRequest
import com.selvevik.featureSettingsAuthMethods.data.mappers.toRemoveSignInTypeRequest
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel

import io.reactivex.Completable
import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class ChangeAuthMethodRepositoryImpl(
    private val networkSource: NetworkSource,
    private val appInfo: AppInfo
) : ChangeAuthMethodRepository {

    /**
     * Converts each network entry with mapAuthMethod and keeps their order; an empty reply gives
     * an empty list, and network errors pass through unchanged.
     */
    override fun getAuthMethods(): Single<List<AuthMethodDataModel>> {
        return networkSource.getAuthMethods().map {
            it.map { authMethod -> mapAuthMethod(authMethod) }
        }
    }

    /**
     * With oldAuthMethod set, for example a phone the user is replacing, this sends an edit
     * request that swaps it for the email; otherwise it registers the email as an additional
     * method.
     */
    override fun sendCodeToEmail(
        email: String,
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel> {
        val newAuthMethod = AuthMethodDataModel(
            value = email,
            type = AuthMethodDataModel.Type.EMAIL,
        )
        return if (authMethodCodeDataModel.oldAuthMethod != null) {
            editAuthMethod(
                newAuthMethod = newAuthMethod,
                oldAuthMethod = authMethodCodeDataModel.oldAuthMethod,
                oldWorkspace = authMethodCodeDataModel
            )
        } else {
            addNewAuthMethod(newAuthMethod, authMethodCodeDataModel)
        }
    }

    /**
     * Mirrors sendCodeToEmail with a PHONE method; the phone string is passed on as given.
     */
    override fun sendCodeToPhone(
        phone: String,
        authMethodCodeDataModel: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel> {
        val newAuthMethod = AuthMethodDataModel(
            value = phone,
            type = AuthMethodDataModel.Type.PHONE,
        )
        return if (authMethodCodeDataModel.oldAuthMethod != null) {
            editAuthMethod(
                newAuthMethod = newAuthMethod,
                oldAuthMethod = authMethodCodeDataModel.oldAuthMethod,
                oldWorkspace = authMethodCodeDataModel
            )
        } else {
            addNewAuthMethod(newAuthMethod, authMethodCodeDataModel)
        }
    }


    /**
     * Resends for the method stored by the earlier send; when newAuthMethod is null, the !! throws
     * NullPointerException at once, before any Single is returned.
     */
    override fun resendCode(authMethodCodeDataModel: AuthMethodCodeDataModel): Single<AuthMethodCodeDataModel> {
        return if (authMethodCodeDataModel.oldAuthMethod != null) {
            editAuthMethod(
                newAuthMethod = authMethodCodeDataModel.newAuthMethod!!,
                oldAuthMethod = authMethodCodeDataModel.oldAuthMethod,
                oldWorkspace = authMethodCodeDataModel
            )
        } else {
            addNewAuthMethod(
                newAuthMethod = authMethodCodeDataModel.newAuthMethod!!,
                oldWorkspace = authMethodCodeDataModel
            )
        }
    }

    /**
     * Uses the same oldAuthMethod test as the send methods, so a workspace from an edit send is
     * confirmed through the edit endpoint and one from an add send through the add endpoint.
     */
    override fun verifyCode(code: String, authMethodCodeDataModel: AuthMethodCodeDataModel): Completable {
        return if (authMethodCodeDataModel.oldAuthMethod != null) {
            confirmEditAuthMethod(code, authMethodCodeDataModel)
        } else {
            confirmNewAuthMethod(code, authMethodCodeDataModel)
        }
    }

    /**
     * Removes the old method recorded in the workspace; oldAuthMethod must be non-null, or the !!
     * throws before any request is made.
     */
    override fun removeAuthMethod(authMethodCodeDataModel: AuthMethodCodeDataModel): Completable {
        val removeSignInTypeRequest = toRemoveSignInTypeRequest(authMethodCodeDataModel.oldAuthMethod!!)
        return networkSource.removeAuthMethod(removeSignInTypeRequest)
    }

    /**
     * Fields not named in copy, such as oldAuthMethod, are kept from oldWorkspace, and the reply's
     * nextAttempt is stored as timeLeft. The request is built when this is called, so the device
     * and language are read at that moment.
     */
    private fun addNewAuthMethod(
        newAuthMethod: AuthMethodDataModel,
        oldWorkspace: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel> {
        return networkSource.addNewAuthMethod(
            toAddSignInTypeRequest(
                newAuthMethod,
                appInfo.device,
                appInfo.realLanguage.language
            )
        ).map {
            oldWorkspace.copy(
                newAuthMethod = newAuthMethod,
                attempts = it.attempts,
                hash = it.hash,
                timeLeft = it.nextAttempt
            )
        }
    }

    /**
     * Works like addNewAuthMethod, but the request carries both methods and the copy writes
     * oldAuthMethod back explicitly.
     */
    private fun editAuthMethod(
        newAuthMethod: AuthMethodDataModel,
        oldAuthMethod: AuthMethodDataModel,
        oldWorkspace: AuthMethodCodeDataModel
    ): Single<AuthMethodCodeDataModel> {
        return networkSource.editAuthMethod(
            toEditSignInTypeRequest(
                newAuthMethod = newAuthMethod,
                oldAuthMethod = oldAuthMethod,
                hash = appInfo.device,
                locale = appInfo.realLanguage.language
            )
        ).map {
            oldWorkspace.copy(
                newAuthMethod = newAuthMethod,
                oldAuthMethod = oldAuthMethod,
                attempts = it.attempts,
                hash = it.hash,
                timeLeft = it.nextAttempt
            )
        }
    }

    /**
     * Sends the user's code together with the new method and the device; newAuthMethod must have
     * been set by an earlier send.
     */
    private fun confirmNewAuthMethod(
        code: String,
        oldWorkspace: AuthMethodCodeDataModel
    ): Completable {
        return networkSource.confirmNewAuthMethod(
            toConfirmCodeRequest(
                oldWorkspace.newAuthMethod!!,
                appInfo.device,
                code
            )
        )
    }

    /**
     * Both newAuthMethod and oldAuthMethod must be present; if either is null, the !! throws
     * before the request is built.
     */
    private fun confirmEditAuthMethod(
        code: String,
        oldWorkspace: AuthMethodCodeDataModel
    ): Completable {
        val newAuthMethod = oldWorkspace.newAuthMethod!!
        return networkSource.confirmEditAuthMethod(
            toConfirmCodeEditSignInTypeRequest(
                newAuthMethod,
                oldWorkspace.oldAuthMethod!!,
                appInfo.device,
                code
            )
        )
    }
}
