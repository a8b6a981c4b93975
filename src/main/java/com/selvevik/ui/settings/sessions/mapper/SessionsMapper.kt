/*
 * Flattens a Sessions value into the ordered rows a list adapter shows: a header keyed by the
 * current session's id, then the current session's row. Only when other sessions exist does it add
 * a second header, one row per active session and a closing reset row. Each row's location text
 * comes from whichever of ip, city and country are non-empty.
 */
package com.selvevik.ui.settings.sessions.mapper

import com.selvevik.domain.setting.session.entity.Session
import com.selvevik.domain.setting.session.entity.Sessions
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.settings.sessions.model.ActiveSessionUIModel
import com.selvevik.ui.settings.sessions.model.CurrentSessionUIModel
import com.selvevik.ui.settings.sessions.model.ResetSessionUIModel
import com.selvevik.ui.settings.sessions.model.SessionUIModel

fun Sessions.mapToSessionUIModel(): List<DisplayableItem> {
    val list: MutableList<DisplayableItem> = ArrayList()
    list.add(CurrentSessionUIModel(currentSession.sessionId))
    list.add(currentSession.mapToSessionUIModel(true))
    // With no active sessions, the result holds only the two current-session items.
    if (activeSessions.isNotEmpty()) {
        list.add(ActiveSessionUIModel())
        list.addAll(activeSessions.map { it.mapToSessionUIModel(false) })
        list.add(ResetSessionUIModel())
    }
    return list
}

private fun Session.mapToSessionUIModel(isCurrent: Boolean) =
    SessionUIModel(sessionId, isCurrent, info, concatLocation(ip, city, country), date)

private fun concatLocation(ip: String?, city: String?, country: String?): String {
    val location = StringBuilder()
    if (!ip.isNullOrEmpty())
        location.append(ip)

    if (!city.isNullOrEmpty() && !country.isNullOrEmpty())
        location.append(" - $city, $country")
    else if (!city.isNullOrEmpty())
        location.append(" - $city")
    else if (!country.isNullOrEmpty())
        location.append(" - $country")

    return location.toString()
}
