/*
 * Contract for reading and writing feature flags and the two call modes. Reads are flows, writes
 * are suspending, and each flag read carries its own default.
 */
package com.selvevik.data.feature.flag.source

import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.data.feature.flag.dto.FeatureDto

import kotlinx.coroutines.flow.Flow

interface FeatureFlagDataSource {
    fun getFeatureEnabled(feature: FeatureDto, enabledByDefault: Boolean): Flow<Boolean>
    suspend fun setFeatureEnabled(feature: FeatureDto, isEnabled: Boolean)
    val p2pCallEnabled: Flow<CallEnabled>
    suspend fun setP2PCallEnabled(enabled: CallEnabled)
    val groupCallEnabled: Flow<CallEnabled>
    suspend fun setGroupCallEnabled(enabled: CallEnabled)
}
