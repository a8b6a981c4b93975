/*
 * Keeps the PIN lock state. The current PIN and settings are cached in memory from
 * SecureCodePreferences at construction, and every change goes to both the cache and the
 * preferences. A BehaviorSubject holds whether the PIN is set and the user is unlocked: unlock
 * paths push true, failed checks and resets push false, and isPinEnabledAndUnlocked exposes it as
 * a Flow. Most operations are lazy Rx Completables or Singles on the io scheduler, so nothing
 * happens until they are subscribed; two suspend variants do the same work on Dispatchers.IO.
 * Failed PIN checks count attempts and set a lockout flag with a timestamp.
 */
package com.selvevik.data.secure.pin.code

import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.entity.PinCode
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import toothpick.InjectConstructor

@InjectConstructor
class SecurePinCodeRepositoryImpl(
    private val preferences: SecureCodePreferences
) : SecurePinCodeRepository {

    /**
     * Starts at false and replays its latest value to each new collector, so late observers still
     * see the current lock state.
     */
    private val pinEnabledAndUnlockedSubject: Subject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Loaded synchronously when the repository is created. The init block below relies on these
     * being set first, since Kotlin runs property initialisers and init blocks in declaration
     * order.
     */
    private var pinCode: PinCode? = preferences.getPinCode()
    private var settingsPinCode: PinCodeSecureSettings? = preferences.getSecureSettings()

    init {
        checkSecureSettingsAccessEnabled()
    }

    override fun isPinCodeInstalled(): Single<Boolean> {
        // Reads the cached PIN when this method is called, not when the Single is subscribed.
        return Single.just(pinCode != null)
    }

    override fun setSecurePinCode(pinCode: String): Completable {
        return Completable.fromAction {
            // Marks the user as unlocked before the PIN is stored, so observers see true as soon
            // as a PIN is first set.
            pinEnabledAndUnlockedSubject.onNext(true)
            val pin = PinCode(pinCode).also { this.pinCode = it }
            preferences.saveCode(pin)
        }.subscribeOn(Schedulers.io())
    }

    override fun editSecurePinCode(pinCode: String): Completable {
        // Unlike setSecurePinCode, this leaves the unlocked state unchanged.
        return Completable.fromAction {
            val pin = PinCode(pinCode).also { this.pinCode = it }
            preferences.resetPinCode()
            preferences.saveCode(pin)
        }.subscribeOn(Schedulers.io())
    }


    override fun checkSecurePinCode(pinCode: String): Single<Boolean> {
        return Single.fromCallable {
            // Compares against the stored value rather than the in-memory cache, and changes no
            // attempt counter or unlock state; a missing PIN gives false.
            preferences.getPinCode()?.code == pinCode
        }.subscribeOn(Schedulers.io())
    }

    override fun disablePinCodeRx(): Completable {
        return Completable.fromAction {
            pinCode = null
            preferences.resetPinCode()
        }.subscribeOn(Schedulers.io())
    }

    override fun updateAutoBlockTimer(blockTime: PinCodeAutoBlockTime): Completable {
        return Completable.fromAction {
            // Falls back to a default settings object when none has been saved; the other settings
            // updates below use the same fallback.
            val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
            savePinCodeSettings(currentSettings.copy(autoBlockTime = blockTime))
        }.subscribeOn(Schedulers.io())
    }

    override fun checkSecureSettings(pinCode: String): Single<PinCodeSecureSettings> {
        return Single.fromCallable {
            val settings: PinCodeSecureSettings
            // A match unlocks and clears the lockout even while reachedLimitAttempts is set,
            // because the PIN is compared before the lockout flag is checked.
            if (this.pinCode?.code == pinCode) {
                pinEnabledAndUnlockedSubject.onNext(true)
                val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
                settings = currentSettings.copy(
                    unlocked = true,
                    numberOfAttempts = 0,
                    reachedLimitAttempts = false,
                    reachedLimitAttemptsTimeInMillis = 0L,
                    lastActiveSessionTimeInMillis = System.currentTimeMillis()
                )
                savePinCodeSettings(settings)
            } else {
                val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
                // Starting from a count of 0, wrong PINs one to four raise numberOfAttempts to 4.
                // The fifth takes the else branch, which sets reachedLimitAttempts, stamps the
                // time and resets the count to 0.
                if (!currentSettings.reachedLimitAttempts) {
                    if (currentSettings.numberOfAttempts < 4) {
                        pinEnabledAndUnlockedSubject.onNext(false)
                        settings = currentSettings.copy(
                            unlocked = false,
                            numberOfAttempts = currentSettings.numberOfAttempts + 1,
                            reachedLimitAttempts = false,
                            reachedLimitAttemptsTimeInMillis = 0,
                            lastActiveSessionTimeInMillis = 0
                        )
                        savePinCodeSettings(settings)
                    } else {
                        pinEnabledAndUnlockedSubject.onNext(false)
                        settings = currentSettings.copy(
                            unlocked = false,
                            numberOfAttempts = 0,
                            reachedLimitAttempts = true,
                            reachedLimitAttemptsTimeInMillis = System.currentTimeMillis(),
                            lastActiveSessionTimeInMillis = 0
                        )
                        savePinCodeSettings(settings)
                    }
                } else {
                    // While locked out, a wrong PIN returns the stored settings unchanged and
                    // pushes nothing to the subject.
                    settings = currentSettings
                }
            }
            // The returned settings are the new state, already written through savePinCodeSettings
            // where it changed.
            settings
        }.subscribeOn(Schedulers.io())
    }

    override fun authorizedByBiometrics(): Completable {
        return Completable.fromAction {
            val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
            val settings = currentSettings.copy(
                unlocked = true,
                numberOfAttempts = 0,
                reachedLimitAttempts = false,
                reachedLimitAttemptsTimeInMillis = 0L,
                lastActiveSessionTimeInMillis = System.currentTimeMillis()
            )
            savePinCodeSettings(settings)
            // Unlike the PIN path, the subject is updated only after the settings are saved.
            pinEnabledAndUnlockedSubject.onNext(true)
        }.subscribeOn(Schedulers.io())
    }

    override fun getSecureSettings(): Single<PinCodeSecureSettings> {
        return Single.fromCallable {
            // Reads from preferences, not the cache, and substitutes defaults when nothing is
            // stored.
            preferences.getSecureSettings() ?: PinCodeSecureSettings()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Runs synchronously on the caller's thread and returns false when there is no PIN or no saved
     * settings. Example: a lastActiveSessionTimeInMillis of 1,000,000, an autoBlockTime of 60,000
     * ms and a current time of 1,070,000 give 70,000 ms elapsed, so the session counts as expired;
     * a zeroed last-active time makes the elapsed value equal the current clock.
     */
    override fun isActiveTimeSessionExpired(): Boolean {
        return if (pinCode != null && settingsPinCode != null) {
            val settings = settingsPinCode!!
            val timeExpired = System.currentTimeMillis() - settings.lastActiveSessionTimeInMillis
            timeExpired >= settings.autoBlockTime.timeInMillis
        } else {
            false
        }
    }

    override fun updateActiveTime(): Completable {
        return Completable.fromAction {
            val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
            val settings = currentSettings.copy(
                lastActiveSessionTimeInMillis = System.currentTimeMillis()
            )
            savePinCodeSettings(settings)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Clears the lockout and the attempt count but also locks the session, zeroing the last-active
     * time.
     */
    override fun resetSecureSettingsBlockTime(): Completable {
        return Completable.fromAction {
            pinEnabledAndUnlockedSubject.onNext(false)
            val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
            val settings = currentSettings.copy(
                unlocked = false,
                numberOfAttempts = 0,
                reachedLimitAttempts = false,
                reachedLimitAttemptsTimeInMillis = 0L,
                lastActiveSessionTimeInMillis = 0L
            )
            savePinCodeSettings(settings)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Replaces the whole settings record with defaults, including autoBlockTime and
     * biometricsEnabled.
     */
    override fun resetSecureSettingsToDefaultRx(): Completable {
        return Completable.fromAction {
            pinEnabledAndUnlockedSubject.onNext(false)
            savePinCodeSettings(PinCodeSecureSettings())
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Coroutine counterpart of disablePinCodeRx; it leaves the settings and the subject untouched.
     */
    override suspend fun disablePinCode() {
        withContext(Dispatchers.IO) {
            pinCode = null
            preferences.resetPinCode()
        }
    }

    /**
     * Coroutine counterpart of resetSecureSettingsToDefaultRx.
     */
    override suspend fun resetSecureSettingsToDefault() {
        withContext(Dispatchers.IO) {
            pinEnabledAndUnlockedSubject.onNext(false)
            savePinCodeSettings(PinCodeSecureSettings())
        }
    }

    /**
     * Single write path for settings: the cache is updated before the preferences write, so later
     * reads of settingsPinCode see the new value.
     */
    private fun savePinCodeSettings(newSettings: PinCodeSecureSettings) {
        settingsPinCode = newSettings
        preferences.saveSecureSettings(newSettings)
    }

    /**
     * Sets the initial subject value from a subscription on the io scheduler: true only when a PIN
     * exists and less than autoBlockTime has passed since the last active session.
     */
    private fun checkSecureSettingsAccessEnabled() {
        Single.fromCallable {
            val settings = settingsPinCode ?: PinCodeSecureSettings()
            // Holds true while the elapsed time is still below autoBlockTime.
            val timeExpired = (System.currentTimeMillis() - settings.lastActiveSessionTimeInMillis) < settings.autoBlockTime.timeInMillis

            val accessEnabled = (pinCode != null) && timeExpired

            pinEnabledAndUnlockedSubject.onNext(accessEnabled)

        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun updateBiometricAuthentication(enabled: Boolean): Completable {
        return Completable.fromAction {
            val currentSettings = settingsPinCode ?: PinCodeSecureSettings()
            savePinCodeSettings(currentSettings.copy(biometricsEnabled = enabled))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * LATEST backpressure keeps only the newest value when the collector is slower than the
     * emissions.
     */
    override fun isPinEnabledAndUnlocked(): Flow<Boolean> =
        pinEnabledAndUnlockedSubject.toFlowable(BackpressureStrategy.LATEST).asFlow()

}
