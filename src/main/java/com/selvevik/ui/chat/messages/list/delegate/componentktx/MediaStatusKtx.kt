/*
 * Connects a media item's status view to its MediaViewModel. Status taps and whole-view taps go to
 * separate handlers, and a coroutine redraws the view from the media's state stream while the
 * hosting activity is started.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaStatusView
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.MediaViewModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [MediaUIModel] точка расширения для [MediaStatusView]
 */
internal fun MediaStatusView.trackMediaStatus(
	coroutineScope: CoroutineScope,
	viewHolder: RecyclerView.ViewHolder,
	media: MediaUIModel,
) {
	// Both listeners look up the view model on each tap and hand over the same media model.
	setStatusOnClickListener {
		(viewHolder.bindingAdapter as ViewModelDelegate?)
			?.let { it.getViewModel<MediaViewModel>(MediaViewModel::class) }
			?.onMediaStatusClick(media)
	}
	setOnClickListener {
		(viewHolder.bindingAdapter as ViewModelDelegate?)
			?.let { it.getViewModel<MediaViewModel>(MediaViewModel::class) }
			?.onMediaClick(media)
	}
	coroutineScope.launch {
		// With no activity lifecycle nothing is collected; otherwise collection stops below
		// STARTED and restarts afresh on each return.
		viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
			media.state.collect { state ->
				when (media) {
					is VideoUIModel -> {
						setMediaState(state = state, isVideo = true)
						showDuration(durationInSeconds = media.durationInSeconds)
					}
					is ImageUIModel -> {
						setMediaState(state = state, isVideo = false)
						hideDuration()
					}
				}
			}
		}
	}
}
