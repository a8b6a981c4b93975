/*
 * Header row for the current session, keyed by that session's id.
 */
package com.selvevik.ui.settings.sessions.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class CurrentSessionUIModel(val id: Long, override val itemId: Any = id) : DisplayableItem {

    fun areItemsTheSame(): Long = id
}
