/*
 * Records an old email through AuthMethodCodeRepository.setOldEmail and completes when the
 * repository's Completable does.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class SetOldEmailUseCase(
    private val repository: AuthMethodCodeRepository
) : CompletableUseCase<SetOldEmailUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    /**
     * email defaults to null, so Request() with no argument forwards null to setOldEmail
     * unchanged, and no check is made here.
     */
    data class Request(
        val email: String? = null
    )

    override fun buildUseCase(params: Request): Completable =
        repository.setOldEmail(email = params.email)

}
