/*
 * Keeps a single-media preview in a chat row in step with a StateFlow of preview images,
 * collecting while the row's activity is STARTED and stopping when it drops below.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.media.MediaPreviewImage
import com.selvevik.ui.chat.messages.component.media.SingleMediaPreviewImage
import com.selvevik.ui.chat.messages.component.media.single.SingleMediaPreviewView
import com.selvevik.ui.chat.messages.component.media.setImage
import com.selvevik.ui.chat.messages.config.MediaPreviewImageRatio
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun SingleMediaPreviewView.trackMediaPreview(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    preview: StateFlow<MediaPreviewImage>
) {
    coroutineScope.launch {
        // If the view holder yields no activity lifecycle, the coroutine finishes without showing
        // any image.
        viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A StateFlow emits its current value first, so each restart shows the latest image at
            // once.
            preview.collect { image ->
                check(image is SingleMediaPreviewImage)
                // The check guarantees a SingleMediaPreviewImage here; any other subtype throws
                // IllegalStateException and ends collection.
                ratio = MediaPreviewImageRatio.computeImageRatio(image)
                setImage(image)
            }
        }
    }
}
