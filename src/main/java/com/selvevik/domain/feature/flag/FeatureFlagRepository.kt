/*
 * Abstracts where feature flag states come from, each observed as a Boolean Flow.
 */
package com.selvevik.domain.feature.flag

import kotlinx.coroutines.flow.Flow

interface FeatureFlagRepository {

    fun getFeatureEnabled(flag: Feature): Flow<Boolean>
}
