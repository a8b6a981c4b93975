/*
 * Saves an OldAuthMethods value through OldAuthMethodsRepository.setOldAuthMethods and completes
 * when the repository does. GetOldAuthMethodsUseCase reads the same repository back.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.CompletableUseCase
import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepository
import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class SetOldAuthMethodsUseCase(
    private val oldAuthMethodsRepository: OldAuthMethodsRepository
) : CompletableUseCase<SetOldAuthMethodsUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    /**
     * Wraps the value to save. Unlike the email and phone Set use cases, this field is non-null
     * and has no default.
     */
    data class Request(
        val oldAuthMethods: OldAuthMethods
    )

    override fun buildUseCase(params: Request): Completable =
        oldAuthMethodsRepository.setOldAuthMethods(oldAuthMethods = params.oldAuthMethods)

}
