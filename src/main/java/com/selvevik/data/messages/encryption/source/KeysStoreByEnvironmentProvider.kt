/*
 * Hands out one KeysStore per Environment, backed by three encrypted preference files whose names
 * carry the environment's server, account and space. getInstance builds a KeysStoreImpl around
 * lazily opened EncryptedSharedPreferences for keys, key requests and sync requests, then caches
 * it in a concurrent map so later calls for the same environment reuse it.
 */
package com.selvevik.data.messages.encryption.source

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.utils.JsonModelParser
import java.util.concurrent.ConcurrentHashMap
import toothpick.InjectConstructor

@InjectConstructor
internal class KeysStoreByEnvironmentProvider(
    private val context: Context,
    private val jsonModelParser: JsonModelParser
) {
    /**
     * Cache of stores per environment; it is filled only through putIfAbsent in getInstance, and
     * no entry is removed in this class.
     */
    private val values = ConcurrentHashMap<Environment, KeysStore>()

    fun getInstance(environment: Environment): KeysStore {
        // getOrElse does not insert, so the block below runs on each cache miss and must store its
        // result itself.
        return values.getOrElse(environment) {
            // Opening the file waits until the lazy is first read, so building a store does no
            // file or keystore work by itself. Key names use AES256_SIV, which is deterministic so
            // the same name maps to the same stored entry, and values use AES256_GCM.
            val keysPreferences = lazy {
                val fileName = "messages_encryption_keys_${environment.extraFileSuffix()}"
                val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    context,
                    fileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            val tempKeysPreferences = lazy {
                val fileName = "messages_encryption_keys_requests_${environment.extraFileSuffix()}"
                val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    context,
                    fileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            val globalStoredSyncSourceRequestsPreferences = lazy {
                val fileName = "messages_encryption_sync_requests_${environment.extraFileSuffix()}"
                val masterKey = MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()
                EncryptedSharedPreferences.create(
                    context,
                    fileName,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            }
            val newInstance = KeysStoreImpl(
                environment = environment,
                keysPreferences = keysPreferences,
                keysRequestPreferences = tempKeysPreferences,
                syncRequestsPreferences = globalStoredSyncSourceRequestsPreferences,
                jsonModelParser = jsonModelParser
            )
            // If two threads miss at once, putIfAbsent keeps whichever store got in first and
            // returns it, so both callers share one instance and the losing one is dropped
            // unopened.
            values.putIfAbsent(environment, newInstance) ?: newInstance
        }
    }

    /**
     * Example: Server.Default with account value 7 and space value 3 gives 7_3.pref, and a Custom
     * server with id 2 gives 2_7_3.pref, keeping each environment in separate files.
     */
    private fun Environment.extraFileSuffix(): String {
        return when (val server = server) {
            is Server.Custom -> "${server.id}_${accountId.value}_${spaceId.value}.pref"
            Server.Default -> "${accountId.value}_${spaceId.value}.pref"
        }
    }
}
