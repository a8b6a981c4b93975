/*
 * Toothpick supplies the context and Moshi, and get builds the session store from them. It makes
 * an AES-256-GCM master key, opens the encrypted preferences file named sessions.pref, and wraps
 * that file with Moshi in SessionPreferences.
 */
package com.selvevik.data.sessions

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selvevik.data.sessions.source.SessionPreferences
import com.squareup.moshi.Moshi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class SessionPreferencesProvider(
    private val context: Context,
    private val moshi: Moshi
) : Provider<SessionPreferences> {

    override fun get(): SessionPreferences {
        val key = MasterKey
            .Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        // Preference names use AES-256-SIV, which is deterministic, so the same name can be found
        // again; values use AES-256-GCM.
        val sharedPreferences = EncryptedSharedPreferences
            .create(
                context,
                "sessions.pref",
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        return SessionPreferences(sharedPreferences, moshi)
    }
}
