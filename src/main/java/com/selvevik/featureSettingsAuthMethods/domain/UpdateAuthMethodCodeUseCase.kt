/*
 * Stores a given AuthMethodCodeDataModel through
 * AuthMethodCodeRepository.updateAuthMethodCodeCompletable, as a Completable that finishes when
 * the repository's does.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class UpdateAuthMethodCodeUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository
) : CompletableUseCase<UpdateAuthMethodCodeUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    data class Request(
        val authMethod: AuthMethodCodeDataModel
    )

    /**
     * ResendCodeUseCase saves through the plain updateAuthMethodCode inside its chain. This use
     * case wraps the Completable variant so a caller can store, for example, a model returned by
     * SendCodeToEmailUseCase.
     */
    override fun buildUseCase(params: Request): Completable =
        authMethodCodeRepository.updateAuthMethodCodeCompletable(authMethodCode = params.authMethod)

}
