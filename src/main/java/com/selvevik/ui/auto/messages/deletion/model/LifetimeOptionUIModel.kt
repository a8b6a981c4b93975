/*
 * Pairs a message lifetime with its display text as a list item whose identity is the lifetime
 * alone.
 */
package com.selvevik.ui.auto.messages.deletion.model

import com.selvevik.common.Duration
import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * Being a data class, equality compares both the lifetime and the text.
 */
internal data class LifetimeOptionUIModel(
    val lifetime: Duration,
    val optionText: String,
) : DisplayableItem {
    override val itemId: Any
        get() = lifetime
}
