/*
 * Header row above the active sessions, whose default id -1 becomes its itemId.
 */
package com.selvevik.ui.settings.sessions.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class ActiveSessionUIModel(val id: Long = -1, override val itemId: Any = id) :
    DisplayableItem {

    fun areItemsTheSame(): Long = id
}
