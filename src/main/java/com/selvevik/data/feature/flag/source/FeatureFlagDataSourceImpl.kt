/*
 * Keeps feature flags in SharedPreferences and exposes them as flows. Boolean flags and the P2P
 * and group call modes share one key scheme per FeatureDto, and call modes are stored as the
 * CallEnabled string value. Reads and writes run on Dispatchers.IO, and writes use commit, so each
 * setter returns only after the write has finished.
 */
package com.selvevik.data.feature.flag.source

import android.content.SharedPreferences
import com.selvevik.data.common.getValueAsFlow
import com.selvevik.data.feature.flag.dto.CallEnabled
import com.selvevik.data.feature.flag.dto.FeatureDto
import com.selvevik.data.feature.flag.dto.mapCallEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
internal class FeatureFlagDataSourceImpl(
    private val prefs: SharedPreferences
) : FeatureFlagDataSource {

    override fun getFeatureEnabled(feature: FeatureDto, defaultValue: Boolean): Flow<Boolean> {
        val key = feature.toKey()

        return prefs.getValueAsFlow(key) {
            withContext(Dispatchers.IO) {
                // When the key has never been written, the caller's defaultValue is what the flow
                // emits.
                prefs.getBoolean(key, defaultValue)
            }
        }.distinctUntilChanged()
    }

    override suspend fun setFeatureEnabled(feature: FeatureDto, isEnabled: Boolean) {
        withContext(Dispatchers.IO) {
            // commit writes synchronously, which is why it is wrapped in the IO dispatcher.
            prefs
                .edit()
                .putBoolean(feature.toKey(), isEnabled)
                .commit()
        }
    }

    /**
     * A custom getter, so each access builds a new flow rather than sharing one.
     */
    override val p2pCallEnabled: Flow<CallEnabled> get() {
        val key = FeatureDto.P2P_CALL.toKey()
        val defValue = CallEnabled.NONE.value
        val flow = prefs.getValueAsFlow(key) {
            withContext(Dispatchers.IO) {
                // getString can return null, so the elvis falls back to NONE's stored string.
                prefs.getString(key, defValue) ?: defValue
            }
        }

        // Mapping comes before distinctUntilChanged, so raw strings that map to the same
        // CallEnabled emit once.
        return flow
            .map { mapCallEnabled(it) }
            .distinctUntilChanged()
    }

    /**
     * Same as p2pCallEnabled, but under the GROUP_CALL key.
     */
    override val groupCallEnabled: Flow<CallEnabled> get() {
        val key = FeatureDto.GROUP_CALL.toKey()
        val defValue = CallEnabled.NONE.value
        val flow = prefs.getValueAsFlow(key) {
            withContext(Dispatchers.IO) {
                prefs.getString(key, defValue) ?: defValue
            }
        }

        return flow
            .map { mapCallEnabled(it) }
            .distinctUntilChanged()
    }

    override suspend fun setP2PCallEnabled(enabled: CallEnabled) {
        withContext(Dispatchers.IO) {
            prefs
                .edit()
                .putString(FeatureDto.P2P_CALL.toKey(), enabled.value)
                .commit()
        }
    }

    override suspend fun setGroupCallEnabled(enabled: CallEnabled) {
        withContext(Dispatchers.IO) {
            prefs
                .edit()
                .putString(FeatureDto.GROUP_CALL.toKey(), enabled.value)
                .commit()
        }
    }

    // Preference key, e.g. P2P_CALL -> "key_p2p_call_enabled"
    private fun FeatureDto.toKey() = "key_${name.lowercase()}_enabled"
}
