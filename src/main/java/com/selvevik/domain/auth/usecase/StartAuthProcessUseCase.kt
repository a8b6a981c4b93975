/*
 * Starts an auth process for the given auth way through the repository and returns the
 * repository's result unchanged, adding no checks.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay

import toothpick.InjectConstructor

@InjectConstructor
class StartAuthProcessUseCase(
    private val repository: AuthRepository,
) {

    suspend operator fun invoke(authWay: AuthWay): AuthProcessResult =
        repository.startAuthProcess(authWay)

}
