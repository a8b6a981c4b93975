/*
 * Stores the incoming ringtone choice without checking the feature flag, so a value written while
 * the flag is off is only read back once it is on.
 */
package com.selvevik.domain.device.settings.usecase

import com.selvevik.domain.device.settings.DeviceSettingsRepository
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import toothpick.InjectConstructor

@InjectConstructor
class SetIncomingRingtoneUseCase(
    private val repository: DeviceSettingsRepository
) {

    suspend operator fun invoke(incomingRingtone: IncomingRingtone) {
        repository.setIncomingRingtone(incomingRingtone)
    }
}
