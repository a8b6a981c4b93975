/*
 * Renders one media result row in chat search: its title, a size and date subtitle, a preview
 * image and a download indicator. foundMediaDelegate builds the adapter delegate. Its bind block
 * wires the click listeners to view models obtained from the binding adapter, then draws the file
 * state through showDownloadStatus. A file that is already both remote and local is drawn once
 * from its current state. Any other file has its state flow collected while the activity is
 * started, and every emission redraws the row.
 */
package com.selvevik.ui.chat.search.delegate

import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.databinding.ItemChatSearchMediaBinding
import com.selvevik.ui.chat.search.dialog.MediaActionsDialog
import com.selvevik.ui.chat.search.dialog.MediaTransferViewModel
import com.selvevik.ui.chat.search.model.FoundMediaUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.activityLifecycle
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.fragmentManager
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.kit.view.ProgressView
import kotlinx.coroutines.launch

fun foundMediaDelegate(
    environment: Environment,
    chatStateId: ChatStateId
): AdapterDelegate<FoundMediaUIModel, DisplayableItem, ItemChatSearchMediaBinding> {
    // Rows are claimed only for FoundMediaUIModel items, and the binding is inflated without
    // attaching it to the parent, because the list attaches item views itself.
    return adapterDelegate(
        on = {
            it is FoundMediaUIModel
        },
        inflate = { _, inflater, parent ->
            ItemChatSearchMediaBinding.inflate(inflater, parent, false)
        },
        init = {
            bind { item ->
                binding.btnOptions.setOnClickListener {
                    it.hideKeyboard()
                    // The block receives both the MediaTransferViewModel and the fragment manager,
                    // so the dialog needs the adapter to be a ViewModelDelegate and a fragment
                    // manager to be reachable from the holder.
                    doOnNotNull(
                        (bindingAdapter as ViewModelDelegate?)?.getViewModel(MediaTransferViewModel::class),
                        fragmentManager,
                    ) { viewModel, fragmentManager ->
                            viewModel.data = item
                            // The view model is given this row's item before the dialog is created
                            // and shown, so the item is already in place when the dialog appears.
                            MediaActionsDialog.newInstance(environment, chatStateId).show(fragmentManager, null)
                        }
                }

                // The file state id is read from the state's current value when the button is
                // clicked, not when the row is bound, so it reflects any state change since
                // binding.
                binding.btnCancelDownload.setOnClickListener {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(ChatSearchViewModel::class)
                        ?.onCancelDownloadingClick(item.media.state.value.fileStateId)
                }
                itemView.setOnClickListener {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(ChatSearchViewModel::class)
                        ?.onMediaClick(media = item.media)
                }

                binding.tvTitle.text = item.media.name
                binding.tvSubtitle.text = formatFileSubtitle(
                    sizeInBytes = item.media.sizeInBytes,
                    dateInMillis = item.media.creationDateInMillis,
                    context = binding.root.context
                )

                // This snapshot taken at bind time decides whether the row keeps listening:
                // RemoteAndLocal is treated as settled and is drawn once.
                val state = item.media.state.value
                if (state !is File.State.RemoteAndLocal) {
                    // Follow the file state while the activity is at least started
                    coroutineScope.launch {
                        // repeatOnLifecycle restarts collection each time the activity reaches
                        // STARTED and cancels it when the activity drops below that state. If the
                        // holder has no activity lifecycle, the safe call skips collection and
                        // this path draws nothing.
                        viewHolder.activityLifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            item.media.state.collect {
                                showDownloadStatus(
                                    item = item,
                                    state = it,
                                    ivFileImage = binding.ivFileImage,
                                    progressView = binding.pbDownload,
                                    btnCancelDownload = binding.btnCancelDownload
                                )
                            }
                        }
                    }
                } else {
                    showDownloadStatus(
                        item = item,
                        state = state,
                        ivFileImage = binding.ivFileImage,
                        progressView = binding.pbDownload,
                        btnCancelDownload = binding.btnCancelDownload
                    )
                }
            }
        }
    )
}

/**
 * Maps a file state onto the row's views. The two download states show a placeholder image, the
 * progress view and the cancel button. The Idle, Local and RemoteAndLocal states hide both and
 * show the preview.
 */
private fun showDownloadStatus(
    item: FoundMediaUIModel,
    state: File.State,
    ivFileImage: ImageView,
    progressView: ProgressView,
    btnCancelDownload: Button
) {
    when (state) {
        is File.State.Remote.DownloadingWaiting -> {
            // The foreground is cleared so that a video mark left by an earlier state or a
            // recycled row is not drawn over the placeholder.
            ivFileImage.foreground = null
            ivFileImage.setImageResource(R.drawable.background_attachment_empty)

            // No percentage is known while waiting, so the bar spins instead of showing a value.
            progressView.startIndeterminate()
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.Downloading -> {
            ivFileImage.foreground = null
            ivFileImage.setImageResource(R.drawable.background_attachment_empty)

            // A progressInPercent of 40, for example, sets the bar to 40.
            progressView.setProgress(state.progressInPercent)
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.Idle -> {
            // Stops any indeterminate animation started by an earlier waiting state, since the
            // same view is reused as the state changes.
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()

            ivFileImage.setImage(item.preview)
            // A video item gets the video mark overlay. Null clears an overlay left over from a
            // recycled row.
            ivFileImage.foreground = if (item.isVideo) {
                AppCompatResources.getDrawable(
                    ivFileImage.context,
                    R.drawable.foreground_video_mark_24
                )
            } else {
                null
            }
        }
        is File.State.Local, is File.State.RemoteAndLocal -> {
            // Handled the same way as Idle: both locally available states show the preview with no
            // download controls.
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()

            ivFileImage.setImage(item.preview)
            ivFileImage.foreground = if (item.isVideo) {
                AppCompatResources.getDrawable(
                    ivFileImage.context,
                    R.drawable.foreground_video_mark_24
                )
            } else {
                null
            }
        }
    }
}
