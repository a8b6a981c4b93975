/*
 * Stores a single CipherKeyModel as Moshi JSON under one key in the given SharedPreferences.
 * Saving serializes and commits, reading returns null when nothing is stored, and clearing drops
 * the entry.
 */
package com.selvevik.network.encryption

import android.content.SharedPreferences
import com.selvevik.network.encryption.model.CipherKeyModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class EncryptionPreferences(
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi
) {

    private val jsonAdapter: JsonAdapter<CipherKeyModel> = moshi.adapter(CipherKeyModel::class.java)

    fun saveCipherKey(сipherKey: CipherKeyModel) {
        // commit() writes synchronously, so a getCipherKey call that follows at once already sees
        // the new key.
        sharedPreferences.edit().putString(KEY_SESSIONS, jsonAdapter.toJson(сipherKey)).commit()
    }

    fun getCipherKey(): CipherKeyModel? {
        val str = sharedPreferences.getString(KEY_SESSIONS, null)
        return str?.let { jsonAdapter.fromJson(it) }
    }

    fun clearCipherKey() {
        // Putting null under a key through the editor removes that entry, so getCipherKey returns
        // null afterwards.
        sharedPreferences.edit().putString(KEY_SESSIONS, null).commit()
    }

    private companion object {
        @Deprecated("")
        const val KEY_SESSIONS = "sessions"
    }
}
