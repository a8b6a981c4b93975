package com.selvevik.featureSettingsAuthMethods.domain

import com.selvevik.core.usecase.SingleUseCase
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel

import io.reactivex.Single

import toothpick.InjectConstructor

/**
 * The only use case here that keeps the base class default threadExecutor instead of
 * SchedulersProvider.ui().
 */
@InjectConstructor
class LoadAuthMethodsUseCase(
    private val changeAuthMethodRepository: ChangeAuthMethodRepository
) : SingleUseCase<List<AuthMethodDataModel>, LoadAuthMethodsUseCase.Request>() {

    object Request

    /**
     * Any list, empty included, is returned exactly as the repository gives it.
     */
    override fun buildUseCase(params: Request): Single<List<AuthMethodDataModel>> =
        changeAuthMethodRepository.getAuthMethods()
}
