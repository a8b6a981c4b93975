/*
 * Declares storage for one PIN code and one settings record, with nullable getters and a reset for
 * the code.
 */
package com.selvevik.data.secure.pin.code

import com.selvevik.domain.secure.pin.code.entity.PinCode
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings

interface SecureCodePreferences {

    fun saveCode(pinCode: PinCode)

    fun resetPinCode()

    fun getPinCode(): PinCode?

    fun saveSecureSettings(settingsPinCode: PinCodeSecureSettings)

    fun getSecureSettings(): PinCodeSecureSettings?

}
