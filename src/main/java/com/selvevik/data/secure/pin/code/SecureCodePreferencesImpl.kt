/*
 * Stores the PIN code and the PIN settings as JSON strings in the given SharedPreferences, each
 * under its own fixed key. Saving serialises with a Moshi adapter built once at construction.
 * Reading returns null when the key is absent and parses the string otherwise. Writes use apply(),
 * so the in-memory preferences change at once and the disk write happens later.
 */
package com.selvevik.data.secure.pin.code

import android.content.SharedPreferences
import com.selvevik.domain.secure.pin.code.entity.PinCode
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class SecureCodePreferencesImpl(
    private val sharedPreferences: SharedPreferences,
    moshi: Moshi
) : SecureCodePreferences {

    private val settingsJsonAdapterPinCode: JsonAdapter<PinCodeSecureSettings> =
        moshi.adapter(PinCodeSecureSettings::class.java)

    private val codeJsonAdapter: JsonAdapter<PinCode> = moshi.adapter(PinCode::class.java)

    override fun saveCode(pinCode: PinCode) {
        sharedPreferences.edit().putString(KEY_SECURE_PIN_CODE, codeJsonAdapter.toJson(pinCode)).apply()
    }

    override fun resetPinCode() {
        // Putting a null string removes the key, so getPinCode then returns null.
        sharedPreferences.edit().putString(KEY_SECURE_PIN_CODE, null).apply()
    }

    override fun getPinCode(): PinCode? {
        val codeStr = sharedPreferences.getString(KEY_SECURE_PIN_CODE, null)

        return if (codeStr != null) codeJsonAdapter.fromJson(codeStr) else null
    }

    override fun saveSecureSettings(settingsPinCode: PinCodeSecureSettings) {
        sharedPreferences.edit().putString(KEY_SECURE_SETTINGS, settingsJsonAdapterPinCode.toJson(settingsPinCode))
            .apply()
    }

    override fun getSecureSettings(): PinCodeSecureSettings? {
        val settingsStr = sharedPreferences.getString(KEY_SECURE_SETTINGS, null)

        return if (settingsStr != null) settingsJsonAdapterPinCode.fromJson(settingsStr) else null
    }


    private companion object {
        private const val KEY_SECURE_PIN_CODE = "secure_pin_code"
        private const val KEY_SECURE_SETTINGS = "secure_settings"
    }
}
