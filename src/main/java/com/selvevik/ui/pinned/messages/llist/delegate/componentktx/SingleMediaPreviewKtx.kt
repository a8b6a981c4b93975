/*
 * Sets up a single media preview in a pinned-message row. A click gets the PinnedMessagesViewModel
 * from the holder's binding adapter and passes the media to it. Videos get a video-mark foreground
 * drawable and images get none. A coroutine in the given scope collects the media's preview flow
 * and draws each emitted preview.
 */
package com.selvevik.ui.pinned.messages.llist.delegate.componentktx

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.media.setImage
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.view.RoundedImageView
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun RoundedImageView.trackMedia(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    media: MediaUIModel
) {
    setOnClickListener {
        // The adapter and view model are looked up when the click happens. If there is no binding
        // adapter or no view model, the click does nothing.
        val model = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(PinnedMessagesViewModel::class) as PinnedMessagesViewModel?
        model?.onMediaClick(media)
    }
    foreground = when (media) {
        is ImageUIModel -> null
        is VideoUIModel -> ContextCompat.getDrawable(context, R.drawable.foreground_video_mark_48)
    }

    // Keeps the preview image in sync while the hosting activity is started
    coroutineScope.launch {
        // If no activity lifecycle is found, nothing is collected. Otherwise collection is
        // cancelled when the activity stops, restarts from the flow's start on each STARTED, and
        // this call suspends until the lifecycle is destroyed.
        viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            media.preview.collect { preview ->
                setImage(preview)
            }
        }
    }
}
