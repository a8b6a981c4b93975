/*
 * A list item for active-call status; its adapter id is its data-class hash, so it follows
 * currentEnvironment.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.adapter.DisplayableItem

data class ActiveCallStatusItemUIModel(
    val currentEnvironment: Environment
) : DisplayableItem {
    override val itemId: Any
        get() = hashCode()
}
