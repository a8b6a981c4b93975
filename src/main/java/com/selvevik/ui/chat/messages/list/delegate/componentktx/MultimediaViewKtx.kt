/*
 * Binds a grid of media previews to a list of media items. Inside one coroutine, changeMediaCount
 * returns a preview view and a status view for each slot, and each slot is matched by index to its
 * item. Every slot gets click handlers that look up MediaViewModel from the holder's adapter at
 * tap time. It also gets two child coroutines that collect the item's state into the status view
 * and its preview into the image while the activity is STARTED. Cancelling coroutineScope stops
 * the collectors, but the listeners stay on the views.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.media.MediaStatusView
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.media.MediaViewModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaPreviewView
import com.selvevik.ui.chat.messages.component.media.multi.MultimediaView
import com.selvevik.ui.chat.messages.component.media.setImage
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public fun MultimediaView.trackMultimedia(
  coroutineScope: CoroutineScope,
  viewHolder: RecyclerView.ViewHolder,
  multimedia: List<MediaUIModel>,
): Unit {
  coroutineScope.launch {
    // Each pair is matched to multimedia[i], so the returned list must not be longer than
    // multimedia or the lookup throws.
    changeMediaCount(multimedia.size).forEachIndexed { i, pair ->
      val view: MultimediaPreviewView = pair.component1()
      val status: MediaStatusView = pair.component2()
      // The item is captured for this slot, so every listener and collector below works on this
      // slot's item only.
      val delegate = multimedia[i]
      view.setOnLongClickListener(object : View.OnLongClickListener {
        public override fun onLongClick(v: View?): Boolean {
          // A long press on a preview is handed to the parent view so the whole message reacts to
          // it; this cast throws if the parent is not a View.
          return (parent as View).performLongClick()
        }
      })

      // The view model is looked up at click time, so a holder with no binding adapter ignores the
      // click.
      view.setOnClickListener(object : View.OnClickListener {
        // The clicked view passed in is unused; the item comes from the captured delegate.
        public override fun onClick(p0: View?) {
          ((viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MediaViewModel::class)
              as
              MediaViewModel?)?.onMediaClick(delegate)
        }
      })

      status.setStatusOnClickListener {
        ((viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MediaViewModel::class) as
                MediaViewModel?)?.onMediaStatusClick(delegate)
      }

      // An item that is neither ImageUIModel nor VideoUIModel keeps whatever plain click listener
      // the status view already had.
      when (delegate) {
        // a click on the status of an image opens the media
        is ImageUIModel -> status.setOnClickListener {
            ((viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MediaViewModel::class)
              as
                MediaViewModel?)?.onMediaClick(delegate)
        }
        // the status of a video takes no clicks
        is VideoUIModel -> status.setOnClickListener(null)
      }
      // State and preview are collected in separate child coroutines so neither flow blocks the
      // other; both end when coroutineScope is cancelled.
      launch {
        // With no activity lifecycle, nothing is collected and the status stays as it was.
        viewHolder.getActivityLifecycle()?.let { lifecycle ->
          // collect only while the lifecycle is started
          lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The type is checked again inside the collector because each state emission must also
            // keep the duration shown for video or hidden for images. For any other media type,
            // emissions update nothing.
            delegate.state.collect { state ->
              when (delegate) {
                // video state, with its duration
                is VideoUIModel -> {
                  status.setMediaState(state, isVideo = true)
                  // The duration is applied again on every state emission, not once.
                  status.showDuration(delegate.durationInSeconds)
                }
                // image state, with no duration
                is ImageUIModel -> {
                  status.setMediaState(state, isVideo = false)
                  status.hideDuration()
                }
              }
            }
          }
        }
      }
      // Each emitted preview replaces the image already on the same view.
      launch {
        viewHolder.getActivityLifecycle()?.let { lifecycle ->
          // collect only while the lifecycle is started
          lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Assumes every preview view is an ImageView; otherwise this cast throws.
            delegate.preview.collect { image -> (view as ImageView).setImage(image) }
          }
        }
      }
    }
  }
}
