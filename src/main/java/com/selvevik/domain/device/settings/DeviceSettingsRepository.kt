/*
 * Suspending read and write of the stored incoming ringtone choice.
 */
package com.selvevik.domain.device.settings

import com.selvevik.domain.device.settings.entity.IncomingRingtone

interface DeviceSettingsRepository {

    suspend fun getIncomingRingtone(): IncomingRingtone

    suspend fun setIncomingRingtone(incomingRingtone: IncomingRingtone)
}
