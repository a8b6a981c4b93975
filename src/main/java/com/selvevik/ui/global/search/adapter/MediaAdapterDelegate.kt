/*
 * Binds a global-search result row for a media file: the name, a size-and-date subtitle, the space
 * image, and a preview that follows the file's download state. Tapping the row calls the supplied
 * callback. The options button gives the item to the transfer view model and opens the media
 * action dialog. The cancel button asks the category view model to stop the download.
 * showDownloadStatus draws each File.State, either once or from a lifecycle-bound collector, and
 * recycling clears both images.
 */
package com.selvevik.ui.global.search.adapter

import android.widget.Button
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.view.RoundedImageView
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.databinding.ItemFoundMediaFileBinding
import com.selvevik.ui.global.search.dialog.transfer.MediaTransferViewModel
import com.selvevik.ui.global.search.images.MediaImage
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.kit.view.ProgressView
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.launch

/**
 * hideWorkspace uses isInvisible, so a hidden space image still takes up its layout space.
 */
internal fun mediaAdapterDelegate(
    hideWorkspace: Boolean,
    onItemClick: (GlobalSearchMediaUIModel) -> Unit
): AdapterDelegate<GlobalSearchMediaUIModel, DisplayableItem, ItemFoundMediaFileBinding> =
    adapterDelegate<GlobalSearchMediaUIModel, DisplayableItem, ItemFoundMediaFileBinding>(
    inflate = { _, layoutInflater, parent ->
        ItemFoundMediaFileBinding.inflate(layoutInflater, parent, false)
    }
) {

    bind { item ->
        binding.ivImage.clipToOutline = true

        binding.root.setOnClickListener { onItemClick(item) }

        binding.btnOptions.setOnClickListener {
            // The view models are looked up when the button is clicked, not when the row is bound.
            val transfer = (bindingAdapter as ViewModelDelegate?)?.getViewModel(MediaTransferViewModel::class)
            val category = (bindingAdapter as ViewModelDelegate?)?.getViewModel(GlobalSearchCategoryViewModel::class)
            val fm = getFragmentManager()

            doOnNotNull(transfer, category, fm) { t, c, f ->
                t.data = item
                // The environment is copied with spaceId replaced by the item's own space, so the
                // dialog is scoped to the file's space.
                f.openScopedDialog(
                    c.environment.copy(spaceId = item.space.spaceId),
                    Dialog.MediaAction
                )
            }
        }

        binding.ivWorkspaceImage.isInvisible = hideWorkspace
        binding.ivWorkspaceImage.setImage(item.space)
        binding.tvTitle.text = item.name
        binding.tvSubtitle.text = formatFileSubtitle(item.sizeInBytes, item.creationDateInMillis, binding.root.context)
        // This bind-time snapshot only decides whether to render once or to keep collecting.
        val currentState = item.state.value


        binding.btnCancelDownload.setOnClickListener {
            val category = (bindingAdapter as ViewModelDelegate?)?.getViewModel(GlobalSearchCategoryViewModel::class)
            // This reads item.state.value at click time, not the bind-time snapshot, so the newest
            // state is passed to cancelDownloadFile.
            category?.cancelDownloadFile(item.state.value)
        }

        // A file that is already RemoteAndLocal is drawn once and no collector is started, so
        // later changes to item.state are not shown for this bind.
        if (currentState is File.State.RemoteAndLocal) {
            showDownloadStatus(
                item = item,
                state = currentState,
                ivFileImage = binding.ivImage,
                progressView = binding.pbDownload,
                btnCancelDownload = binding.btnCancelDownload,
            )

        } else {

            coroutineScope.launch {
                // repeatOnLifecycle restarts collection each time the activity reaches STARTED and
                // stops it when the activity falls below STARTED. If getActivityLifecycle returns
                // null, nothing is collected and no status is drawn.
                viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    item.state.collect { state ->
                        showDownloadStatus(
                            item = item,
                            state = state,
                            ivFileImage = binding.ivImage,
                            progressView = binding.pbDownload,
                            btnCancelDownload = binding.btnCancelDownload,
                        )
                    }
                }
            }
        }
    }

    // This clears both images so a reused row does not show the previous item's pictures.
    onViewRecycled {
        binding.ivWorkspaceImage.clearImage()
        binding.ivImage.setImageDrawable(null)
    }
}

/**
 * Each state picks an image source and a MediaImage state. Local states use the local rid URI,
 * remote states use previewImage. For example, Downloading with progressInPercent 40 calls
 * setProgress(40) and shows both the progress view and the cancel button.
 */
private fun showDownloadStatus(
    item: GlobalSearchMediaUIModel,
    state: File.State,
    ivFileImage: RoundedImageView,
    progressView: ProgressView,
    btnCancelDownload: Button,
) {

    // The foreground is reset for every state before the branch runs.
    ivFileImage.foreground = null
    when (state) {
        is File.State.Local -> {
            // The animation is stopped before hiding, so an indeterminate spinner started in
            // DownloadingWaiting does not keep running.
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            ivFileImage.setImage(MediaImage(item.mimeType, state.rid.toUri(), MediaImage.State.DOWNLOADED))
        }
        is File.State.Remote.Idle -> {
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            ivFileImage.setImage(MediaImage(item.mimeType, item.previewImage, MediaImage.State.NOT_DOWNLOAD))
        }
        is File.State.RemoteAndLocal -> {
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            ivFileImage.setImage(MediaImage(item.mimeType, state.localRID.toUri(), MediaImage.State.DOWNLOADED))
        }
        is File.State.Remote.Downloading -> {
            ivFileImage.foreground = null
            ivFileImage.setImage(MediaImage(item.mimeType, item.previewImage, MediaImage.State.DOWNLOADING))
            progressView.setProgress(state.progressInPercent)
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.DownloadingWaiting -> {
            ivFileImage.foreground = null
            ivFileImage.setImage(MediaImage(item.mimeType, item.previewImage, MediaImage.State.DOWNLOADING))
            // Waiting has no percentage, so the progress view runs indeterminate until a
            // Downloading state replaces it.
            progressView.startIndeterminate()
            progressView.show()
            btnCancelDownload.show()
        }
    }
}
