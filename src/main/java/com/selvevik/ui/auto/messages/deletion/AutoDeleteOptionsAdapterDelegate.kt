/*
 * Builds two RecyclerView adapter delegates that share one row layout for auto-delete options. One
 * shows a lifetime option's own text, and the other shows a fixed disable label. Both report
 * clicks by adapter position to the onClick passed in by the caller, and both give each row the
 * same 1dp top and bottom offsets.
 */
package com.selvevik.ui.auto.messages.deletion

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.auto.messages.deletion.databinding.ItemAutoDeleteOptionBinding
import com.selvevik.ui.auto.messages.deletion.model.DisableOptionUIModel
import com.selvevik.ui.auto.messages.deletion.model.LifetimeOptionUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.dp

internal fun lifetimeOptionDelegate(
  onClick: (Int) -> Unit,
): AdapterDelegate<LifetimeOptionUIModel, DisplayableItem, ItemAutoDeleteOptionBinding> =
  adapterDelegate<LifetimeOptionUIModel, DisplayableItem, ItemAutoDeleteOptionBinding>(
    inflate = { _, inflater, viewGroup ->
      ItemAutoDeleteOptionBinding.inflate(inflater, viewGroup, false)
    },
    init = {
      bind { item ->
        with(binding) {
          // The position is read when the click happens, not when the row is bound, so it follows
          // later moves. It can be RecyclerView.NO_POSITION if the row was removed, and onClick
          // has to handle that.
          root.setOnClickListener { onClick(absoluteAdapterPosition) }
          tvLifetime.setText(item.optionText)
        }
      }

      offsets { _, rect -> rect.set(0, 1.dp, 0, 1.dp) }
    }
  )

internal fun disableOptionDelegate(
  onClick: (Int) -> Unit,
): AdapterDelegate<DisableOptionUIModel, DisplayableItem, ItemAutoDeleteOptionBinding> =
  adapterDelegate<DisableOptionUIModel, DisplayableItem, ItemAutoDeleteOptionBinding>(
    inflate = { _, inflater, viewGroup ->
      ItemAutoDeleteOptionBinding.inflate(inflater, viewGroup, false)
    },
    init = {
      bind {
        with(binding) {
          root.setOnClickListener { onClick(absoluteAdapterPosition) }
          // Unlike the lifetime row, this label is a fixed resource, and the bound item is never
          // read.
          tvLifetime.setText(R.string.mobile_twofactor_auth_disable_popup_disable_button)
        }
      }

      offsets { _, rect -> rect.set(0, 1.dp, 0, 1.dp) }
    }
  )
