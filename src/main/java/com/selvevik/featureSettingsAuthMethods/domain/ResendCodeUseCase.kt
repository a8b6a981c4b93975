/*
 * Resends the code for the stored auth method code through ChangeAuthMethodRepository, saves the
 * returned model into AuthMethodCodeRepository, then emits true.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class ResendCodeUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository,
    private val changeAuthMethodRepository: ChangeAuthMethodRepository
) : SingleUseCase<Boolean, ResendCodeUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    object Request

    override fun buildUseCase(params: Request): Single<Boolean> {
        return changeAuthMethodRepository.resendCode(
            authMethodCodeDataModel = authMethodCodeRepository.authMethodCode
        ).map {
            // The save runs before true is emitted, so a subscriber that sees true can read the
            // new code. A failed resend skips the save and errors instead.
            authMethodCodeRepository.updateAuthMethodCode(it)
        }.map { true }
    }
}
