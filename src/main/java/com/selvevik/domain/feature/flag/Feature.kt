/*
 * Names the feature flags the app can query; each constant is the key passed to getFeatureEnabled,
 * so a new flag needs a new constant.
 */
package com.selvevik.domain.feature.flag

enum class Feature {
    UPDATE_APP,
    POLL,
    DELETE_WORKSPACE,
    DELETE_MULTIPLE_WORKSPACES,
    CHANNEL_REACTIONS,
    REMOVE_WORKSPACE_MEMBER,
    GLOBAL_SEARCH_ALL_TAB,
    CALLS_HISTORY,
    VOICE_MESSAGES,
    AVATAR_HISTORY,
    INCOMING_RINGTONE_SETTINGS,
    GROUP_COMMENTS,
    GROUP_MENTION,
    STORAGE_MANAGEMENT,
    ADVANCED_THEMES_ENABLED,
    AUTO_MESSAGES_DELETION,
    TFA_DISABLE,
    UNREAD_CHAT
}
