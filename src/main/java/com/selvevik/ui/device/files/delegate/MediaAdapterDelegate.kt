/*
 * Builds a list delegate for MediaUIModel rows with a preview image, an optional checkbox and a
 * duration label. Row taps and checkbox taps both report the same item through onClick.
 */
package com.selvevik.ui.device.files.delegate

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.device.files.databinding.ItemDeviceMediaBinding
import com.selvevik.ui.device.files.model.MediaUIModel

fun mediaDelegate(
    selectable: Boolean,
    onClick: (MediaUIModel) -> Unit
) = AdapterDelegate<MediaUIModel, DisplayableItem, ItemDeviceMediaBinding>(
    { it is MediaUIModel },
    { _, inflater, parent ->
        ItemDeviceMediaBinding.inflate(inflater, parent, false)
    },
    {
        // This is set outside bind because it depends only on the delegate's selectable flag, not
        // on any item.
        with(binding) {
            cbSelected.isVisible = selectable
        }

        bind { item ->
            with(binding) {
                root.setOnClickListener { onClick(item) }
                cbSelected.isChecked = item.isSelected
                // The checkbox handles its own clicks, so it needs the same callback as the root.
                cbSelected.setOnClickListener {
                    onClick(item)
                }

                item.durationInSeconds?.let { duration ->
                    tvDuration.text = formatDuration(duration)
                }
                // When the duration is null the old text stays in place, and hiding the label
                // keeps it out of view.
                tvDuration.isInvisible = item.durationInSeconds == null

                imPreview.setImage(item.previewImage)
            }
        }
    },
    1000
)

/**
 * For example, 125 gives 02:05; minutes never roll into hours, so 3725 gives 62:05.
 */
private fun formatDuration(durationInSec: Long): String {
    val seconds = durationInSec % 60
    val minutes = durationInSec / 60
    return String.format("%02d:%02d", minutes, seconds)
}
