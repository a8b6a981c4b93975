/*
 * Adapts the data source to the domain repository by mapping each domain Onboarding value to the
 * OnboardingDto of the same name and delegating. Every read passes true as the default, so a board
 * with no stored flag counts as one to show. Marking shown and clearing pass straight through.
 * Clearing all is left to the data source's own list of boards.
 */
package com.selvevik.social.data.onboarding

import com.selvevik.social.data.onboarding.dto.OnboardingDto
import com.selvevik.social.domain.onboarding.ClientOnboardingRepository
import com.selvevik.social.domain.onboarding.entities.Onboarding
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class ClientOnboardingRepositoryImpl(
    private val source: ClientOnboardingDataSource,
) : ClientOnboardingRepository {

    /**
     * Because this when is an expression with no else branch, adding a domain value without a
     * mapping fails to compile.
     */
    override fun getNeedShowOnce(board: Onboarding): Boolean =
        when (board) {
            Onboarding.ABOUT_APP -> source.isShow(true, OnboardingDto.ABOUT_APP)
            Onboarding.HUSH -> source.isShow(true, OnboardingDto.HUSH)
            Onboarding.CALLS -> source.isShow(true, OnboardingDto.CALLS)
        }

    /**
     * Same mapping as the one-shot read, but returns the source's flow so callers see later
     * changes.
     */
    override fun getNeedShow(board: Onboarding): Flow<Boolean> =
        when (board) {
            Onboarding.ABOUT_APP -> source.isShow(OnboardingDto.ABOUT_APP, true)
            Onboarding.HUSH -> source.isShow(OnboardingDto.HUSH, true)
            Onboarding.CALLS -> source.isShow(OnboardingDto.CALLS, true)
        }

    /**
     * Stores false for the board, so both reads then report it hidden.
     */
    override suspend fun shown(board: Onboarding) {
        when (board) {
            Onboarding.ABOUT_APP -> source.showed(OnboardingDto.ABOUT_APP)
            Onboarding.HUSH -> source.showed(OnboardingDto.HUSH)
            Onboarding.CALLS -> source.showed(OnboardingDto.CALLS)
        }
    }

    /**
     * Restores the board to show, matching the default used by the reads.
     */
    override suspend fun clear(board: Onboarding) {
        when (board) {
            Onboarding.ABOUT_APP -> source.clear(OnboardingDto.ABOUT_APP)
            Onboarding.HUSH -> source.clear(OnboardingDto.HUSH)
            Onboarding.CALLS -> source.clear(OnboardingDto.CALLS)
        }
    }

    /**
     * Resets only the boards the data source lists.
     */
    override suspend fun clearAl() = source.clearAll()
}
