/*
 * Resets shown state through the repository: invoke clears a single onboarding, while clearAll
 * forwards to the repository's clearAl to reset every onboarding.
 */
package com.selvevik.social.domain.onboarding.usecase

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import com.selvevik.social.domain.onboarding.entities.Onboarding
import toothpick.InjectConstructor

@InjectConstructor
class ClearShowOnboardingUseCase(
    private val repository: ClientOnboardingRepository
) {
    suspend operator fun invoke(board: Onboarding) =
        repository.clear(board)

    suspend fun clearAll() =
        repository.clearAl()
}
