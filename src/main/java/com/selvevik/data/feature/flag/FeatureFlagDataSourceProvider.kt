/*
 * Builds the feature-flag data source on top of one private SharedPreferences file.
 */
package com.selvevik.data.feature.flag

import android.content.Context

import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.feature.flag.source.FeatureFlagDataSourceImpl

import javax.inject.Provider

import toothpick.InjectConstructor

@InjectConstructor
class FeatureFlagDataSourceProvider(
    private val context: Context,
) : Provider<FeatureFlagDataSource> {

    override fun get(): FeatureFlagDataSource {
        // The name selects the file on disk, so changing it would read a different store and lose
        // flags already saved.
        val sharedPreferences = context.getSharedPreferences(
            "app_feature_preferences.pref",
            Context.MODE_PRIVATE
        )

        return FeatureFlagDataSourceImpl(sharedPreferences)
    }
}
