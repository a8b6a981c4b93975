/*
 * Builds a list delegate that shows each FolderUIModel in a row inflated from
 * ItemDeviceFolderBinding. Each bind sets the name, routes row taps to onClick, and derives the
 * highlight and check icon from isSelected.
 */
package com.selvevik.ui.device.files.delegate

import android.graphics.Color
import androidx.core.view.isInvisible
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.device.files.R
import com.selvevik.ui.device.files.databinding.ItemDeviceFolderBinding
import com.selvevik.ui.device.files.model.FolderUIModel

fun folderDelegate(
    onClick: (FolderUIModel) -> Unit
) = AdapterDelegate<FolderUIModel, DisplayableItem, ItemDeviceFolderBinding>(
    { it is FolderUIModel },
    { _, inflater, parent ->
        ItemDeviceFolderBinding.inflate(inflater, parent, false)
    },
    {
        bind { item ->
            with(binding) {
                root.setOnClickListener { onClick(item) }
                tvName.text = item.name

                // Both branches set a color, so the background always matches the current item
                // rather than an earlier bind.
                if (item.isSelected) {
                    itemView.setBackgroundColor(getColorFromAttr(R.attr.colorBasicColors4))
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }

                // isInvisible keeps the icon's space when hidden, so the name stays put between
                // states.
                ivSelected.isInvisible = !item.isSelected
            }
        }
    },
    1000
)
