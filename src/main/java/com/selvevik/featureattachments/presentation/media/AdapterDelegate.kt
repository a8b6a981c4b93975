/*
 * Builds the adapter delegate for media items. It forwards clicks to the callback, shows a
 * zero-padded duration only when one exists, and collects the item's preview flow into the image
 * view while the activity is at least STARTED.
 */
package com.selvevik.featureattachments.presentation.media

import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.featureattachments.databinding.ItemMediaBinding
import com.selvevik.featureattachments.presentation.model.MediaUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.launch

internal fun mediaDelegate(
    onItemClick: (MediaUIModel) -> Unit
) = AdapterDelegate<MediaUIModel, DisplayableItem, ItemMediaBinding>(
    on = { d -> d is MediaUIModel },
    inflate = { _, layoutInflater, parent ->
        ItemMediaBinding.inflate(layoutInflater, parent, false)
    },
    init = {
        bind { item ->
            with(binding) {
                root.setOnClickListener {
                    onItemClick.invoke(item)
                }
                item.durationInSeconds?.let { durationInSec ->
                    tvDuration.text = durationInSec.formatDuration()
                }
                // This runs on every bind, so a recycled view hides a previous item's duration.
                // isInvisible keeps the view's layout space.
                tvDuration.isInvisible = item.durationInSeconds == null

                coroutineScope.launch {
                    viewHolder.getActivityLifecycle()
                        ?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            item.previewImage.collect { media ->
                                imPreview.setImage(media)
                            }
                        }
                }
            }
        }
    },
    maxRecycledViews = 1_000
)

private fun Long.formatDuration(): String {
    // For 125 seconds this gives 2 minutes and 5 seconds, shown as "02:05". Minutes never roll
    // into hours, so 3725 gives "62:05".
    val minutes = this / 60
    val seconds = this % 60
    return "%02d:%02d".format(minutes, seconds)
}
