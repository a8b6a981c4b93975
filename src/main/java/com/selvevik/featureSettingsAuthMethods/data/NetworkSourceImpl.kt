/*
 * Turns the account API calls for listing, adding, confirming, editing and removing sign-in types
 * into RxJava Single and Completable streams. Each method wraps one API call in a coroutine
 * builder. The call runs only when the returned stream is subscribed, it runs on the IO
 * dispatcher, and each new subscription sends the request again. Add and edit are paired with
 * separate confirm calls that take a code request, but this class keeps no state and enforces no
 * order between them.
 */
package com.selvevik.featureSettingsAuthMethods.data

import com.selvevik.network.api.apis.AccountControllerApi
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

import toothpick.InjectConstructor

/**
 * Toothpick creates instances through this constructor and supplies the AccountControllerApi
 * binding.
 */
@InjectConstructor
internal class NetworkSourceImpl(
    private val accountApi: AccountControllerApi,
) : NetworkSource {
    override fun getAuthMethods(): Single<List<SignInTypeByUserId>> = rxSingle {
        // Exceptions thrown by the API call reach subscribers as onError, and disposing the
        // subscription cancels the coroutine.
        withContext(Dispatchers.IO) {
            accountApi.getAllSignInTypes()
        }
    }

    override fun addNewAuthMethod(request: AddSignInTypeRequest): Single<AddSignInTypeResponse> = rxSingle {
        withContext(Dispatchers.IO) {
            accountApi.addNewSignInType(request)
        }
    }

    /**
     * rxCompletable drops the block's return value, so any body from the confirm call is ignored
     * and the Completable signals only success or error.
     */
    override fun confirmNewAuthMethod(request: ConfirmCodeRequest): Completable = rxCompletable {
        withContext(Dispatchers.IO) {
            accountApi.confirmNewSignInType(request)
        }
    }

    override fun editAuthMethod(request: EditSignInTypeRequest): Single<EditSignInTypeResponse> = rxSingle {
        withContext(Dispatchers.IO) {
            accountApi.editSignInType(request)
        }
    }

    override fun confirmEditAuthMethod(request: ConfirmCodeEditSignInTypeRequest): Completable = rxCompletable {
        withContext(Dispatchers.IO) {
            accountApi.confirmEditSignInType(request)
        }
    }

    override fun removeAuthMethod(request: RemoveSignInTypeRequest): Completable = rxCompletable {
        withContext(Dispatchers.IO) {
            accountApi.removeSignInType(request)
        }
    }
}
