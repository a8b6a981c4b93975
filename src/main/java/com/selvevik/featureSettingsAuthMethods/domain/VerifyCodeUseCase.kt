/*
 * Checks a code the user entered by passing it, together with the auth method code kept in
 * AuthMethodCodeRepository, to ChangeAuthMethodRepository.verifyCode, and delivers the resulting
 * Completable on the UI scheduler.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class VerifyCodeUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository,
    private val changeAuthMethodRepository: ChangeAuthMethodRepository
) : CompletableUseCase<VerifyCodeUseCase.Request>(
    postExecutionThread = SchedulersProvider.ui()
) {

    override fun buildUseCase(params: Request): Completable {
        // The auth method code is read when the Completable is built, so the value the repository
        // holds at that moment is the one sent with the code.
        return changeAuthMethodRepository.verifyCode(
            params.code,
            authMethodCodeRepository.authMethodCode
        )
    }

    data class Request(val code: String)
}
