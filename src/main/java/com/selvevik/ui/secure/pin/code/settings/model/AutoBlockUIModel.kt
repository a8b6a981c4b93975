/*
 * Holds one auto-block option row: its time value, its list id and a mutable selection flag that
 * the row's bind reads.
 */
package com.selvevik.ui.secure.pin.code.settings.model

import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.ui.common.adapter.DisplayableItem

data class AutoBlockUIModel(
    override val itemId: Any,
    val type: PinCodeAutoBlockTime,
    var isSelected: Boolean,
) : DisplayableItem
