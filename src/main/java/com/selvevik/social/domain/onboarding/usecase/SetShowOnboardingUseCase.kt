/*
 * Marks an onboarding as shown: the suspending invoke passes it straight to the repository's
 * shown.
 */
package com.selvevik.social.domain.onboarding.usecase

import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import com.selvevik.social.domain.onboarding.entities.Onboarding
import toothpick.InjectConstructor

@InjectConstructor
class SetShowOnboardingUseCase(
    private val repository: ClientOnboardingRepository
) {
    suspend operator fun invoke(board: Onboarding) =
        repository.shown(board)
}
