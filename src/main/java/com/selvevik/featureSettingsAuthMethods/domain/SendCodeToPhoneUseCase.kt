/*
 * Asks ChangeAuthMethodRepository to send a code to the given phone. It pairs the number from
 * Request with the auth method code currently held in AuthMethodCodeRepository and returns the
 * resulting AuthMethodCodeDataModel.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class SendCodeToPhoneUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository,
    private val changeAuthMethodRepository: ChangeAuthMethodRepository
) : SingleUseCase<AuthMethodCodeDataModel, SendCodeToPhoneUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    data class Request(
        val phone: String
    )

    override fun buildUseCase(params: Request): Single<AuthMethodCodeDataModel> {
        /**
         * The stored code is read at build time. Unlike ResendCodeUseCase, the result is not saved
         * back here, and UpdateAuthMethodCodeUseCase can store it.
         */
        return changeAuthMethodRepository.sendCodeToPhone(
            phone = params.phone,
            authMethodCodeDataModel = authMethodCodeRepository.authMethodCode
        )
    }

}
