/*
 * Reads the stored OldAuthMethods from OldAuthMethodsRepository as a Single, taking no input
 * beyond the Request object and passing SchedulersProvider.ui() to the base class as
 * threadExecutor.
 */
package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.common.scheduler.SchedulersProvider
import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepository
import com.selvevik.featureSettingsAuthMethods.domain.model.OldAuthMethods

import io.reactivex.Single

import toothpick.InjectConstructor

@InjectConstructor
class GetOldAuthMethodsUseCase(
    private val oldAuthMethodsRepository: OldAuthMethodsRepository
) : SingleUseCase<OldAuthMethods, GetOldAuthMethodsUseCase.Request>(
    threadExecutor = SchedulersProvider.ui()
) {

    object Request

    /**
     * Counterpart of SetOldAuthMethodsUseCase, with no mapping applied.
     */
    override fun buildUseCase(params: Request): Single<OldAuthMethods> =
        oldAuthMethodsRepository.getOldAuthMethods()

}
