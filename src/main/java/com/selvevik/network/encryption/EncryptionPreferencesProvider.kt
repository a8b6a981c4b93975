/*
 * Builds EncryptionPreferences on top of EncryptedSharedPreferences. Each get() creates or loads
 * an AES-256-GCM master key and opens the file "encryption.pref" with that key. It then wraps the
 * resulting SharedPreferences together with the injected Moshi, so the stored cipher key JSON is
 * encrypted at rest.
 */
package com.selvevik.network.encryption

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.Moshi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class EncryptionPreferencesProvider(
    private val context: Context,
    private val moshi: Moshi
) : Provider<EncryptionPreferences> {

    override fun get(): EncryptionPreferences {
        return MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
            .let {
                // AES-256-SIV is deterministic, so the same preference name always encrypts to the
                // same stored name and lookups still work. AES-256-GCM protects the values.
                EncryptedSharedPreferences.create(
                    context,
                    "encryption.pref",
                    it,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }.let {
                EncryptionPreferences(it, moshi)
            }
    }
}
