/*
 * Declares what the app reports about its locale, device and version, plus a suspending device id
 * lookup.
 */
package com.selvevik.common

import java.util.Locale

interface AppInfo {
    val locale: Locale
    val realLanguage: Locale
    val device: String

    val appVersion: String
    val appVersionSuffixLess: String
    val appCodeVersion: Long

    suspend fun getDeviceId(): String
}
