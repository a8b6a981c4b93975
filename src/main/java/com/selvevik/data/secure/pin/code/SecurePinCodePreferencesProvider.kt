/*
 * Builds the encrypted preferences behind SecureCodePreferences: it creates an AES256-GCM master
 * key, opens the encrypted file "pincode.pref" with it, and wraps that in
 * SecureCodePreferencesImpl using the injected Moshi.
 */
package com.selvevik.data.secure.pin.code

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.squareup.moshi.Moshi
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
internal class SecurePinCodePreferencesProvider(
    private val context: Context,
    private val moshi: Moshi
) : Provider<SecureCodePreferences> {

    override fun get(): SecureCodePreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names are encrypted with deterministic AES256-SIV, so the same name always maps to
        // the same stored entry; values use AES256-GCM.
        val sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "pincode.pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return SecureCodePreferencesImpl(sharedPreferences, moshi)
    }
}
