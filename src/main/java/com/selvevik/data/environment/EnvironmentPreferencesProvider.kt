/*
 * Creates EnvironmentPreferences backed by an encrypted shared preferences file. get builds an
 * AES-256-GCM master key held by the Android keystore, opens the file with it, and wraps the
 * result.
 */
package com.selvevik.data.environment

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selvevik.data.environment.source.EnvironmentPreferences
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class EnvironmentPreferencesProvider(private val context: Context) :
    Provider<EnvironmentPreferences> {

    override fun get(): EnvironmentPreferences {
        val key = MasterKey
            .Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names are encrypted deterministically with AES256_SIV, so lookups by name still
        // work, while values use AES256_GCM.
        val preferences = EncryptedSharedPreferences.create(
            context,
            "environment.pref",
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

        return EnvironmentPreferences(preferences)
    }
}
