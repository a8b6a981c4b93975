/*
 * Builds the list-row delegate that shows one auto-block time option for the PIN settings screen.
 * The row is inflated from its view binding, and each bind takes an AutoBlockUIModel and fills the
 * row from it. The item's type picks the label and is handed to the click callback. The item's
 * isSelected flag decides between a check mark with a highlighted background and a plain
 * transparent row.
 */
package com.selvevik.ui.secure.pin.code.settings.delegate

import android.graphics.Color
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.databinding.ItemAutoBlockTimeBinding
import com.selvevik.ui.secure.pin.code.settings.model.AutoBlockUIModel

/**
 * The onClick callback gets the enum value of the tapped row rather than the model, so the caller
 * decides which option becomes selected.
 */
fun autoBlockSettingAdapterDelegate(
    onClick: (type: PinCodeAutoBlockTime) -> Unit
): AdapterDelegate<AutoBlockUIModel, DisplayableItem, ItemAutoBlockTimeBinding> = adapterDelegate<AutoBlockUIModel, DisplayableItem, ItemAutoBlockTimeBinding>(
    inflate = { _, layoutInflater, parent ->
        ItemAutoBlockTimeBinding.inflate(layoutInflater, parent, false)
    },
    init = {
        bind { item ->
            with(binding) {
                // The listener is set again on every bind, so a tap always reports the type of the
                // item most recently bound to this view.
                root.setOnClickListener { onClick(item.type) }

                // This is a when expression over the enum with no else branch, so adding a
                // PinCodeAutoBlockTime value will not compile until it gets a string here.
                val autoBlockText = when (item.type) {
                    PinCodeAutoBlockTime.ONE_MINUTE -> binding.tvAutoBlockTime.context.getString(R.string.mobile_passcode_lock_enabled_automatic_block_1min)
                    PinCodeAutoBlockTime.FIVE_MINUTES -> binding.tvAutoBlockTime.context.getString(R.string.mobile_passcode_lock_enabled_automatic_block_5min)
                    PinCodeAutoBlockTime.FIFTEEN_MINUTES -> binding.tvAutoBlockTime.context.getString(R.string.mobile_passcode_lock_enabled_automatic_block_15min)
                    PinCodeAutoBlockTime.ONE_HOUR -> binding.tvAutoBlockTime.context.getString(R.string.mobile_passcode_lock_enabled_automatic_block_1hour)
                    PinCodeAutoBlockTime.FIVE_HOURS -> binding.tvAutoBlockTime.context.getString(R.string.mobile_passcode_lock_enabled_automatic_block_5hours)
                }
                tvAutoBlockTime.text = autoBlockText

                // Both branches set the same two properties, the end drawable and the background.
                // Whatever an earlier bind left on this view is therefore always overwritten.
                if (item.isSelected) {
                    // The relative variant places the check mark at the end side: the right in
                    // left-to-right layouts and the left in right-to-left ones.
                    tvAutoBlockTime.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_done,
                        0,
                    )

                    itemView.setBackgroundColor(itemView.context.getColorFromAttr(R.attr.colorBasicColors4))
                } else {
                    // Passing 0 for every position removes any compound drawable, including a
                    // check mark from a previously selected bind.
                    tvAutoBlockTime.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0,
                    )

                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }
)
