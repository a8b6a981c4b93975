/*
 * Adds an authentication way by delegating directly to AuthWaysRepository and returns its confirm
 * state unchanged.
 */
package com.selvevik.domain.auth.ways.usecase

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmStateResult
import com.selvevik.domain.auth.ways.AuthWaysRepository
import toothpick.InjectConstructor

/**
 * Toothpick builds this class through its constructor, supplying the repository.
 */
@InjectConstructor
class AddAuthWayUseCase(
    private val repository: AuthWaysRepository
)
{
    suspend operator fun invoke(
        authMethod: AuthWay
    ): ConfirmStateResult {
        return repository.addAuthWay(authMethod)
    }
}
