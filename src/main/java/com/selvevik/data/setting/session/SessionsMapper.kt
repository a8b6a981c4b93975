/*
 * Turns the authorizations response into the domain Sessions value, passing the current device and
 * each active device through one field-by-field mapper.
 */
package com.selvevik.data.setting.session

import com.selvevik.domain.setting.session.entity.Session
import com.selvevik.domain.setting.session.entity.Sessions
import com.selvevik.network.api.models.DeviceInfo
import com.selvevik.network.api.models.GetAuthorizationsResponse

internal fun GetAuthorizationsResponse.mapToSessions(): Sessions {
    return Sessions(
        currentSession = currentSession.mapToSession(),
        activeSessions = activeSessions.orEmpty()
            .map(DeviceInfo::mapToSession)
            .sortedByDescending { session -> session.date },
    )
}

private fun DeviceInfo.mapToSession(): Session {
    return Session(
        sessionId = sessionId,
        city = city,
        country = country,
        info = info,
        ip = ip,
        date = createdDate,
    )
}
