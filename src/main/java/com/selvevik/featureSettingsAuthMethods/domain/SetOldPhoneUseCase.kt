/*
 * Records an old phone through AuthMethodCodeRepository.setOldPhone and completes when the
 * repository's Completable does, mirroring SetOldEmailUseCase.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepository

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class SetOldPhoneUseCase(
    private val repository: AuthMethodCodeRepository
) : CompletableUseCase<SetOldPhoneUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    /**
     * phone defaults to null, so Request() with no argument passes null straight to setOldPhone.
     */
    data class Request(
        val phone: String? = null
    )

    override fun buildUseCase(params: Request): Completable =
        repository.setOldPhone(params.phone)

}
