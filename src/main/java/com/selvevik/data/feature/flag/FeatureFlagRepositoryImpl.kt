/*
 * Translates each domain Feature into its FeatureDto key and default value, then returns the data
 * source's flow that says whether the flag is on. The only state is the injected source and
 * config. Nothing is cached here, so each call asks the source again.
 */
package com.selvevik.data.feature.flag

import com.selvevik.common.configuration.AppConfig
import com.selvevik.data.feature.flag.dto.FeatureDto
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.feature.flag.source.canAppUpdateEnabled
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.FeatureFlagRepository

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
internal class FeatureFlagRepositoryImpl(
    private val dataSource: FeatureFlagDataSource,
    private val config: AppConfig,
) : FeatureFlagRepository {

    /**
     * The when has no else branch, so adding a Feature value breaks compilation until that value
     * is mapped here.
     */
    override fun getFeatureEnabled(flag: Feature): Flow<Boolean> {
        return when (flag) {
            // Goes through the canAppUpdateEnabled extension, which reads FeatureDto.APP_UPDATE
            // with a default of true, so the domain name UPDATE_APP and the key name differ.
            Feature.UPDATE_APP -> dataSource.canAppUpdateEnabled
            Feature.POLL -> dataSource.getFeatureEnabled(FeatureDto.POLL, enabledByDefault = true)
            Feature.DELETE_WORKSPACE -> dataSource.getFeatureEnabled(FeatureDto.DELETE_WORKSPACE, enabledByDefault = true)
            Feature.DELETE_MULTIPLE_WORKSPACES -> {
                dataSource.getFeatureEnabled(FeatureDto.DELETE_MULTIPLE_WORKSPACES, enabledByDefault = true)
            }
            Feature.CHANNEL_REACTIONS -> dataSource.getFeatureEnabled(FeatureDto.CHANNEL_REACTIONS, enabledByDefault = true)
            Feature.REMOVE_WORKSPACE_MEMBER -> {
                dataSource.getFeatureEnabled(FeatureDto.REMOVE_WORKSPACE_MEMBER, enabledByDefault = true)
            }
            Feature.GLOBAL_SEARCH_ALL_TAB -> {
                dataSource.getFeatureEnabled(FeatureDto.GLOBAL_SEARCH_ALL_TAB, enabledByDefault = true)
            }
            Feature.CALLS_HISTORY -> dataSource.getFeatureEnabled(FeatureDto.CALLS_HISTORY, enabledByDefault = false)
            // Several keys carry an ENABLED suffix that the domain names lack, for example
            // AVATAR_HISTORY maps to AVATAR_HISTORY_ENABLED, so keep the pairs matched when
            // renaming either enum.
            Feature.AVATAR_HISTORY -> dataSource.getFeatureEnabled(FeatureDto.AVATAR_HISTORY_ENABLED, enabledByDefault = false)
            Feature.VOICE_MESSAGES -> dataSource.getFeatureEnabled(FeatureDto.VOICE_MESSAGES, enabledByDefault = false)
            Feature.INCOMING_RINGTONE_SETTINGS -> {
                dataSource.getFeatureEnabled(FeatureDto.INCOMING_RINGTONE_SETTINGS, enabledByDefault = true)
            }
            Feature.GROUP_COMMENTS -> dataSource.getFeatureEnabled(FeatureDto.GROUP_COMMENTS_ENABLED, enabledByDefault = false)
            Feature.GROUP_MENTION -> dataSource.getFeatureEnabled(FeatureDto.GROUP_MENTION_ENABLED, enabledByDefault = false)
            Feature.STORAGE_MANAGEMENT -> dataSource.getFeatureEnabled(FeatureDto.STORAGE_MANAGEMENT, enabledByDefault = true)
            Feature.ADVANCED_THEMES_ENABLED -> dataSource.getFeatureEnabled(FeatureDto.ADVANCED_THEMES_ENABLED, enabledByDefault = false)
            Feature.AUTO_MESSAGES_DELETION -> dataSource.getFeatureEnabled(FeatureDto.AUTO_MESSAGES_DELETION, enabledByDefault = false)
            // This is the only default not written as a literal: it comes from
            // AppConfig.canDisableTfaByDefault, so the value passed depends on configuration.
            Feature.TFA_DISABLE -> dataSource.getFeatureEnabled(FeatureDto.TFA_DISABLE, enabledByDefault = config.canDisableTfaByDefault)
            Feature.UNREAD_CHAT -> dataSource.getFeatureEnabled(FeatureDto.UNREAD_CHAT, enabledByDefault = false)
        }
    }
}
