/*
 * Binds media models to a MultimediaView's child views inside the given scope, wiring clicks to
 * the pinned-messages view model, marking videos and streaming each preview image. Cancelling the
 * scope stops every preview collection.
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
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.component.multimedia.MultimediaView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun MultimediaView.trackMultimedia(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    multimedia: List<MediaUIModel>
) {
    coroutineScope.launch {
        // Views and models are paired by position, so the n-th view shows multimedia[n].
        changeMediaCount(multimedia.size)
            .forEachIndexed { index, view ->
                val media = multimedia[index]

                // The adapter is resolved at click time; a holder without a binding adapter
                // ignores the click.
                view.setOnClickListener {
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(PinnedMessagesViewModel::class)
                        ?.onMediaClick(media)
                }

                when (media) {
                    is ImageUIModel -> {
                        view.foreground = null
                    }
                    is VideoUIModel -> {
                        view.foreground = ContextCompat.getDrawable(view.context, R.drawable.foreground_video_mark_48)
                    }
                }

                // Each view gets its own child coroutine, so one endless preview flow does not
                // block the others.
                launch {
                    viewHolder.getActivityLifecycle()?.apply {
                        // Collection is cancelled below STARTED and restarted on return; without
                        // an activity lifecycle no preview is set.
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            media.preview.collect { image ->
                                view.setImage(image)
                            }
                        }
                    }
                }
            }
    }
}
