/*
 * Reads the incoming ringtone setting, but only while the INCOMING_RINGTONE_SETTINGS feature flag
 * is enabled.
 */
package com.selvevik.domain.device.settings.usecase

import com.selvevik.domain.device.settings.DeviceSettingsRepository
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class GetIncomingRingtoneUseCase(
    private val repository: DeviceSettingsRepository,
    private val getFeatureEnabledUseCase: GetFeatureEnabledUseCase
) {

    suspend operator fun invoke(): IncomingRingtone {
        // Only the flag's first emitted value is used; when it is off, a stored SYSTEM still reads
        // back as DEFAULT and the repository is never queried.
        val enabled = getFeatureEnabledUseCase(Feature.INCOMING_RINGTONE_SETTINGS).first()
        if (!enabled) {
            return IncomingRingtone.DEFAULT
        }
        return repository.getIncomingRingtone()
    }
}
