/*
 * Declares how onboarding boards are read as show-or-not flags, either once or as a stream, and
 * how they are marked as shown or reset.
 */
package com.selvevik.social.data.onboarding

import com.selvevik.social.data.onboarding.dto.OnboardingDto
import kotlinx.coroutines.flow.Flow

interface ClientOnboardingDataSource {

    fun isShow(default: Boolean, dto: OnboardingDto): Boolean

    fun isShow(dto: OnboardingDto, default: Boolean): Flow<Boolean>

    suspend fun showed(dto: OnboardingDto)

    suspend fun clear(dto: OnboardingDto)

    suspend fun clearAll()
}
