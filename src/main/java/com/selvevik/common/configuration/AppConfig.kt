/*
 * Declares the read-only app settings that an implementation supplies: deep-link paths, search
 * version, supported locales, sign-in options and feature switches. The nested enums limit each
 * multi-choice setting to a fixed set of constants, so callers can branch on them exhaustively
 * with when.
 */
package com.selvevik.common.configuration

import java.util.Locale

interface AppConfig {
    val deepLinkConfig: DeepLinkConfig

    val searchVersion: SearchVersion
    val supportLanguages: List<Locale>

    val authCountrySelectorEnabled: Boolean
    val authDefaultCountryCode: DefaultCountryCode
    val authWithEmailEnabled: Boolean
    val authServerSelectorEnabled: Boolean

    val canAttachRequestBodyToCrashReport: Boolean
    val privacyPhoneAccount: PrivacyPhoneAccount
    val searchHideWorkspaces: Boolean
    val canDisableTfaByDefault: Boolean
    val globalspacePublicChannelCreationEnabled: Boolean
    val chatItemsDecorationEnabled: Boolean

    val defaultStore: Store

    enum class DefaultCountryCode {
        RU,
        AUTO,
    }

    enum class PrivacyPhoneAccount {
        HIDE_MODE,
        SHOW_MODE
    }

    enum class Store {
        PLAY_MARKET,
        RU_STORE,
    }

    enum class SearchVersion {
        VERSION_1,
        VERSION_2
    }
}
