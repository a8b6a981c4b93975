/*
 * Declares navigation to the settings pages: account editing, auth methods with their code, phone
 * and email variants, chat UI, language, sessions and notifications.
 */
package com.selvevik.ui.navigation.router

interface SettingsRouter {

    fun openAccountEditing()

    fun openSettingsAuthMethods()

    fun openSettingsAuthMethodCode()

    fun openSettingsPhoneAuthMethod()

    fun openSettingsEmailAuthMethod()

    fun openSettingsChatUi()

    fun openSettingsLang()

    fun openSettingsSession()

    fun openSettingsNotifications()
}
