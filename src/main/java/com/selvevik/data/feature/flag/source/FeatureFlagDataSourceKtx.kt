/*
 * Shortcut for the app-update flag, read from APP_UPDATE with a default of true.
 */
package com.selvevik.data.feature.flag.source

import com.selvevik.data.feature.flag.dto.FeatureDto

import kotlinx.coroutines.flow.Flow

internal val FeatureFlagDataSource.canAppUpdateEnabled: Flow<Boolean>
    get() = getFeatureEnabled(FeatureDto.APP_UPDATE, enabledByDefault = true)
