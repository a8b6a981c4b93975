/*
 * One session row whose itemId and areItemsTheSame both come from sessionId. isCurrent is true
 * only for the mapper's current-session row.
 */
package com.selvevik.ui.settings.sessions.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class SessionUIModel(
    val sessionId: Long,
    val isCurrent: Boolean,
    val info: String?,
    val location: String,
    val date: Long?,
    override val itemId: Any = sessionId
) : DisplayableItem {

    fun areItemsTheSame(): Long = sessionId
}
