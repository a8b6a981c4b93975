/*
 * Reports whether an onboarding still needs showing: invoke hands back the repository's Flow for
 * observing, while isNeedShow returns one Boolean from getNeedShowOnce without suspending.
 */
package com.selvevik.social.domain.onboarding.usecase

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import com.selvevik.social.domain.onboarding.entities.Onboarding
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class IsNeedShowOnboardingUseCase(
    private val repository: ClientOnboardingRepository
) {
    operator fun invoke(board: Onboarding): Flow<Boolean> =
        repository.getNeedShow(board)

    fun isNeedShow(board: Onboarding): Boolean =
        repository.getNeedShowOnce(board)
}
