/*
 * Builds the encrypted preferences store behind SelectedWorkspacePreferences and pairs it with
 * Moshi. Each get() call builds a master key and opens the "selected_spaces.pref" file again.
 */
package com.selvevik.data.space

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import com.squareup.moshi.Moshi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class SelectedSpacePreferencesProvider(
    private val context: Context,
    private val moshi: Moshi
) : Provider<SelectedWorkspacePreferences> {
    override fun get(): SelectedWorkspacePreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Keys use deterministic AES256-SIV so the same key name always maps to the same stored
        // name. Values use AES256-GCM.
        val preferences = EncryptedSharedPreferences.create(
            context,
            "selected_spaces.pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return SelectedWorkspacePreferences(preferences, moshi)
    }
}
