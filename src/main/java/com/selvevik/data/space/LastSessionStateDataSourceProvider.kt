/*
 * Builds the last-session-state data source on top of encrypted shared preferences.
 */
package com.selvevik.data.space

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selvevik.data.space.source.LastSessionStateDataSource
import com.selvevik.data.space.source.LastSessionStateDataSourceImpl
import com.selvevik.network.utils.JsonModelParser
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class LastSessionStateDataSourceProvider(
    private val context: Context,
    private val jsonModelParser: JsonModelParser,
) : Provider<LastSessionStateDataSource> {
    override fun get(): LastSessionStateDataSource {
        // The master key uses the AES256-GCM scheme, and the library keeps it in the platform
        // keystore.
        val masterKey = MasterKey
            .Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // Opens the encrypted file last_session_state.pref, where key names use deterministic
        // AES256-SIV so lookups by name still work and values use AES256-GCM.
        val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "last_session_state.pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        // Each get call repeats all of this setup, and the module that binds this provider keeps
        // the first result as a singleton.
        return LastSessionStateDataSourceImpl(sharedPreferences, jsonModelParser)
    }
}
