/*
 * Asks the repository whether phone authentication ways exist and returns its
 * HavePhoneAuthWaysResult without change.
 */
package com.selvevik.domain.auth.ways.usecase

import com.selvevik.domain.auth.entity.HavePhoneAuthWaysResult
import com.selvevik.domain.auth.ways.AuthWaysRepository
import toothpick.InjectConstructor

@InjectConstructor
class HavePhoneAuthWayUseCase(
    private val repository: AuthWaysRepository
)
{
    suspend operator fun invoke(): HavePhoneAuthWaysResult {
        return repository.havePhoneAuthWays()
    }
}
