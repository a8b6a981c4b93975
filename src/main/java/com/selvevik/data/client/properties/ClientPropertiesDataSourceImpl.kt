/*
 * Stores the force-update, outdated-server and unavailable-server flags in SharedPreferences and
 * exposes each as a direct read and as a Flow. Setters write with commit(), which finishes writing
 * before it returns. The Flow properties use getValueFromSharedPreferences, which re-reads the
 * value on IO each time its key changes, and distinctUntilChanged drops repeats. The force-update
 * flag is stored as the versionName string, so it reads true only while the stored string equals
 * the current versionName.
 */
package com.selvevik.data.client.properties

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
internal class ClientPropertiesDataSourceImpl(
    private val prefs: SharedPreferences,
    private val versionName: String,
) : ClientPropertiesDataSource {

    override fun setForceUpdateState(needForceUpdate: Boolean) {
        // Passing null removes the key. Storing versionName ties the flag to this version, so a
        // value saved under one versionName reads false once the app runs with another.
        prefs.edit().putString(KEY_FORCE_UPDATE, if (needForceUpdate) versionName else null).commit()
    }

    /**
     * A missing key gives null, which never equals the non-null versionName, so the default is
     * false.
     */
    override val forceUpdateState: Boolean
        get() = prefs.getString(KEY_FORCE_UPDATE, null) == versionName

    override val needForceUpdate: Flow<Boolean>
        get() = getValueFromSharedPreferences(KEY_FORCE_UPDATE) {
            // map runs getValue in the collector's context, so the read is moved to
            // Dispatchers.IO.
            withContext(Dispatchers.IO) {
                prefs.getString(KEY_FORCE_UPDATE, null) == versionName
            }
        }.distinctUntilChanged()

    override fun setOutdatedServerState(isOutdatedServer: Boolean) {
        prefs.edit().putBoolean(KEY_OUTDATED_SERVER, isOutdatedServer).commit()
    }

    override val outdatedServerState: Flow<Boolean>
        get() = getValueFromSharedPreferences(KEY_OUTDATED_SERVER) {
            withContext(Dispatchers.IO) {
                prefs.getBoolean(KEY_OUTDATED_SERVER, OUTDATED_SERVER_DEFAULT_VALUE)
            }
        }.distinctUntilChanged()

    /**
     * Reads on the caller's thread, unlike outdatedServerState.
     */
    override val outdatedServerStateOnce: Boolean
        get() = prefs.getBoolean(KEY_OUTDATED_SERVER, OUTDATED_SERVER_DEFAULT_VALUE)

    override fun setUnavailableServerState(isUnavailableServer: Boolean) {
        prefs.edit().putBoolean(KEY_UNAVAILABLE_SERVER, isUnavailableServer).commit()
    }

    override val unavailableServerState: Flow<Boolean>
        get() = getValueFromSharedPreferences(KEY_UNAVAILABLE_SERVER) {
            withContext(Dispatchers.IO) {
                prefs.getBoolean(KEY_UNAVAILABLE_SERVER, UNAVAILABLE_SERVER_DEFAULT_VALUE)
            }
        }.distinctUntilChanged()

    override val unavailableServerStateOnce: Boolean
        get() = prefs.getBoolean(KEY_UNAVAILABLE_SERVER, UNAVAILABLE_SERVER_DEFAULT_VALUE)

    // Emits getValue() once on collection and again each time the given key changes.
    private fun <T> getValueFromSharedPreferences(key: String, getValue: suspend () -> T): Flow<T> =
        callbackFlow {
            // Seeds one emission so collectors get the current value at once instead of waiting
            // for a change.
            trySend(Unit)
            // The callback fires for every key in this preferences file, and only the watched key
            // triggers a re-read. Android holds listeners weakly, so this local reference,
            // captured by awaitClose, keeps it alive during collection.
            val listener = OnSharedPreferenceChangeListener { _, changedKey ->
                if (changedKey == key) {
                    trySend(Unit)
                }
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)

            // Suspends until the collector cancels, then unregisters so the listener does not
            // outlive the flow.
            awaitClose {
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
            .map { getValue() }

    companion object {
        /**
         * The setter, the one-shot read and the Flow for this flag all use this key.
         */
        private const val KEY_FORCE_UPDATE = "force_update"
        private const val KEY_OUTDATED_SERVER = "outdated_server"
        private const val OUTDATED_SERVER_DEFAULT_VALUE = false
        private const val KEY_UNAVAILABLE_SERVER = "unavailable_server"
        private const val UNAVAILABLE_SERVER_DEFAULT_VALUE = false
    }
}
