/*
 * Wraps a Duration as a list item and uses that Duration itself as the item id.
 */
package com.selvevik.ui.poll.create.lifetimeselector

import com.selvevik.common.Duration
import com.selvevik.ui.common.adapter.DisplayableItem

data class LifetimeUIModel(
        val lifetime: Duration
) : DisplayableItem {

    override val itemId: Duration = lifetime

}
