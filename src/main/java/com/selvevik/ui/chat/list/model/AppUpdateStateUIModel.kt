/*
 * A list item wrapping an app update state, which also serves directly as its adapter id.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.update.app.AppUpdateState
import com.selvevik.ui.common.adapter.DisplayableItem

data class AppUpdateStateUIModel(
    val state: AppUpdateState
) : DisplayableItem {
    override val itemId: Any
        get() = state
}
