/*
 * Lets callers observe whether one feature is enabled by forwarding it to the repository's
 * per-flag Boolean Flow.
 */
package com.selvevik.domain.feature.flag

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetFeatureEnabledUseCase(private val repository: FeatureFlagRepository) {

    operator fun invoke(feature: Feature): Flow<Boolean> {
        return repository.getFeatureEnabled(feature)
    }
}
