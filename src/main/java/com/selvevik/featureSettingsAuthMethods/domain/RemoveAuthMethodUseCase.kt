/*
 * Removes an auth method by handing the code currently held in AuthMethodCodeRepository to
 * ChangeAuthMethodRepository.removeAuthMethod, and completes when that call does.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class RemoveAuthMethodUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository,
    private val changeAuthMethodRepository: ChangeAuthMethodRepository
) : CompletableUseCase<RemoveAuthMethodUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    object Request

    /**
     * authMethodCode is read when buildUseCase runs, so whatever code earlier steps stored is what
     * gets sent. Request carries no data.
     */
    override fun buildUseCase(params: Request): Completable =
        changeAuthMethodRepository.removeAuthMethod(authMethodCodeDataModel = authMethodCodeRepository.authMethodCode)

}
