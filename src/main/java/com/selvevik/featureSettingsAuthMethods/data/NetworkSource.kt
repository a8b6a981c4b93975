/*
 * Declares the server calls for the account's sign-in methods in RxJava form. Calls whose response
 * carries data return a Single, and calls that only succeed or fail return a Completable.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.network.api.models.AddSignInTypeRequest
import com.selvevik.network.api.models.AddSignInTypeResponse
import com.selvevik.network.api.models.ConfirmCodeEditSignInTypeRequest
import com.selvevik.network.api.models.ConfirmCodeRequest
import com.selvevik.network.api.models.EditSignInTypeRequest
import com.selvevik.network.api.models.EditSignInTypeResponse
import com.selvevik.network.api.models.RemoveSignInTypeRequest
import com.selvevik.network.api.models.SignInTypeByUserId
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The account's sign-in methods on the server.
 */
interface NetworkSource {

    fun getAuthMethods(): Single<List<SignInTypeByUserId>>

    fun addNewAuthMethod(request: AddSignInTypeRequest): Single<AddSignInTypeResponse>

    /**
     * The caller learns whether the confirmation was accepted only through completion or an error.
     */
    fun confirmNewAuthMethod(request: ConfirmCodeRequest): Completable

    fun editAuthMethod(request: EditSignInTypeRequest): Single<EditSignInTypeResponse>

    fun confirmEditAuthMethod(request: ConfirmCodeEditSignInTypeRequest): Completable

    /**
     * Completes with no value, so to see the updated list a caller has to fetch getAuthMethods
     * again.
     */
    fun removeAuthMethod(request: RemoveSignInTypeRequest): Completable
}
