/*
 * Returns the repository's current force-update flag synchronously by reading the property instead
 * of calling the suspending check.
 */
package com.selvevik.domain.forceupdate.usecase

import com.selvevik.domain.forceupdate.ForceUpdateRepository

import toothpick.InjectConstructor

@InjectConstructor
class GetForceUpdateUseCase(private val repository: ForceUpdateRepository) {

    operator fun invoke(): Boolean = repository.forceUpdate

}
