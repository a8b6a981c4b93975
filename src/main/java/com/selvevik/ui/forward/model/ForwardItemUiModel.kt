/*
 * Common contract for forward rows; only selected is writable here.
 */
package com.selvevik.ui.forward.model

import com.selvevik.ui.common.adapter.DisplayableItem

sealed interface ForwardItemUiModel : DisplayableItem {
    var selected: Boolean
    val disabled: Boolean
    val locked: Boolean
}
