/*
 * Contract for per-onboarding shown state: mark it shown, observe or read once whether it needs
 * showing, reset one or all.
 */
package com.selvevik.social.domain.onboarding

import com.selvevik.social.domain.onboarding.entities.Onboarding
import kotlinx.coroutines.flow.Flow

interface ClientOnboardingRepository {

    suspend fun shown(board: Onboarding)

    fun getNeedShow(board: Onboarding): Flow<Boolean>

    fun getNeedShowOnce(board: Onboarding): Boolean

    suspend fun clear(board: Onboarding)

    suspend fun clearAl()
}
