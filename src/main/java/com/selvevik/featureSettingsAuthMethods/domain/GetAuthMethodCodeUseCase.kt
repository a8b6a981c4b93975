/*
 * Fetches the auth method code through AuthMethodCodeRepository.loadAuthMethodCode and returns it
 * as a Single. The parameterless Request object is the only input, so callers pass Request itself.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel

import io.reactivex.Single

import toothpick.InjectConstructor

/**
 * Passes SchedulersProvider.ui() as threadExecutor, unlike LoadAuthMethodsUseCase, which keeps the
 * base class default.
 */
@InjectConstructor
class GetAuthMethodCodeUseCase(
    private val authMethodCodeRepository: AuthMethodCodeRepository
) : SingleUseCase<AuthMethodCodeDataModel, GetAuthMethodCodeUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    object Request

    /**
     * Returns the repository's Single unchanged, and any error from it reaches the subscriber as
     * is.
     */
    override fun buildUseCase(params: Request): Single<AuthMethodCodeDataModel> =
        authMethodCodeRepository.loadAuthMethodCode()

}
