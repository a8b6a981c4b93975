/*
 * Defines the storage contract behind a PIN-code lock: reading and checking its settings, setting,
 * editing or disabling the PIN, and recording activity, auto-block time and biometric use. Most
 * calls return RxJava Single or Completable, reset and disable also have suspend versions, and the
 * enabled-and-unlocked state is a Flow.
 */
package com.selvevik.domain.secure.pin.code

import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

interface SecurePinCodeRepository {

  fun getSecureSettings(): Single<PinCodeSecureSettings>

  fun checkSecureSettings(pinCode: String): Single<PinCodeSecureSettings>

  fun resetSecureSettingsBlockTime(): Completable

  fun checkSecurePinCode(pinCode: String): Single<Boolean>

  fun isPinCodeInstalled(): Single<Boolean>

  fun setSecurePinCode(pinCode: String): Completable

  fun editSecurePinCode(pinCode: String): Completable

  suspend fun resetSecureSettingsToDefault()

  fun resetSecureSettingsToDefaultRx(): Completable

  suspend fun disablePinCode()

  fun disablePinCodeRx(): Completable

  fun updateActiveTime(): Completable

  fun updateAutoBlockTimer(blockTime: PinCodeAutoBlockTime): Completable

  fun updateBiometricAuthentication(enabled: Boolean): Completable

  fun authorizedByBiometrics(): Completable

  /**
   * This is the only synchronous query, so its answer is computed within the call itself.
   */
  fun isActiveTimeSessionExpired(): Boolean

  fun isPinEnabledAndUnlocked(): Flow<Boolean>
}
