/*
 * Implements the domain repository by passing each ringtone read and write straight to the
 * injected DeviceSettingsStore, with no caching or mapping.
 */
package com.selvevik.data.device.settings

import com.selvevik.domain.device.settings.DeviceSettingsRepository
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import toothpick.InjectConstructor

/**
 * Toothpick calls this constructor and passes the singleton store bound in the settings module.
 */
@InjectConstructor
class DeviceSettingsRepositoryImpl constructor(
    private val deviceSettingsStore: DeviceSettingsStore
) : DeviceSettingsRepository {

    override suspend fun setIncomingRingtone(incomingRingtone: IncomingRingtone) {
        deviceSettingsStore.setIncomingRingtone(incomingRingtone)
    }

    override suspend fun getIncomingRingtone(): IncomingRingtone {
        return deviceSettingsStore.getIncomingRingtone()
    }
}
