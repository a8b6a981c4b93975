/*
 * Fetches the main authentication way from the repository, passing through null when the
 * repository returns none.
 */
package com.selvevik.domain.auth.ways.usecase

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.ways.AuthWaysRepository
import toothpick.InjectConstructor

@InjectConstructor
class GetMainAuthWayUseCase(
    private val repository: AuthWaysRepository
)
{
    suspend operator fun invoke(): AuthWay? {
        return repository.getMainAuthWay()
    }
}
