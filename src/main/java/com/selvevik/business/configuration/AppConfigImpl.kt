/*
 * Answers the AppConfig interface with fixed values: every flag, default and language list is a
 * getter that returns a constant, so values are rebuilt on each read but never change at runtime.
 * Only deepLinkConfig comes from outside; Toothpick injects it through the constructor.
 */
package com.selvevik.business.configuration

import com.selvevik.common.configuration.AppConfig
import com.selvevik.common.configuration.DeepLinkConfig

import java.util.Locale

import toothpick.InjectConstructor

@InjectConstructor
class AppConfigImpl(
    override val deepLinkConfig: DeepLinkConfig,
) : AppConfig {

    override val authWithEmailEnabled
        get() = false

    override val authCountrySelectorEnabled
        get() = true

    override val authServerSelectorEnabled
        get() = true

    /**
     * AUTO is returned in place of any single country.
     */
    override val authDefaultCountryCode: AppConfig.DefaultCountryCode
        get() = AppConfig.DefaultCountryCode.AUTO

    override val canDisableTfaByDefault
        get() = false

    override val chatItemsDecorationEnabled: Boolean
        get() = true

    // Only QA and debug builds attach request bodies; this is a release build.
    override val canAttachRequestBodyToCrashReport: Boolean
        get() = "release" in listOf("qa", "debug")

    override val defaultStore: AppConfig.Store
        get() = AppConfig.Store.PLAY_MARKET

    override val globalspacePublicChannelCreationEnabled: Boolean
        get() = false

    override val searchVersion: AppConfig.SearchVersion
        get() = AppConfig.SearchVersion.VERSION_2

    override val searchHideWorkspaces: Boolean
        get() = false

    override val privacyPhoneAccount: AppConfig.PrivacyPhoneAccount
        get() = AppConfig.PrivacyPhoneAccount.SHOW_MODE

    /**
     * Each read builds a new list, with English first and then Russian.
     */
    override val supportLanguages: List<Locale>
        get() = listOf(
            Locale.forLanguageTag("en-US"),
            Locale.forLanguageTag("ru-RU")
        )
}
