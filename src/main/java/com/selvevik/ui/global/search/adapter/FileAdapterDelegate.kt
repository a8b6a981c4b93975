/*
 * Builds the list-row delegate for one file found by global search, showing its title, a size and
 * date subtitle, a workspace icon, a preview image and download controls. On each bind it wires
 * the click handlers, then draws the download state through showDownloadStatus. A RemoteAndLocal
 * state is drawn once. Any other state is collected as a flow, so the preview, progress bar and
 * cancel button follow the download. The options and cancel buttons reach their view models
 * through the bound adapter cast to ViewModelDelegate. Recycling clears both images.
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
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.view.RoundedImageView
import com.selvevik.ui.global.search.GlobalSearchCategoryViewModel
import com.selvevik.ui.global.search.databinding.ItemFoundMediaFileBinding
import com.selvevik.ui.global.search.dialog.transfer.FileTransferViewModel
import com.selvevik.ui.global.search.images.FileImage
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.global.search.model.GlobalSearchFileUIModel
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.kit.view.ProgressView
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.launch

/**
 * hideWorkspace is fixed for every row this delegate binds. onItemClick receives the bound item
 * when the whole row is tapped.
 */
fun fileAdapterDelegate(
    hideWorkspace: Boolean,
    onItemClick: (item: GlobalSearchFileUIModel) -> Unit
) = AdapterDelegate<GlobalSearchFileUIModel, DisplayableItem, ItemFoundMediaFileBinding>(
    on = { it is GlobalSearchFileUIModel },
    inflate = { _, inflater, parent ->
        ItemFoundMediaFileBinding.inflate(inflater, parent, false)
    },
    init = {
        bind { item ->

            binding.ivImage.clipToOutline = true

            binding.root.setOnClickListener {
                onItemClick.invoke(item)
            }

            // The transfer view model receives the item before the FileAction dialog opens. The
            // dialog's environment is the search environment with spaceId replaced by the item's
            // own space, so a file from another space opens in that space.
            binding.btnOptions.setOnClickListener {
                doOnNotNull(
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(FileTransferViewModel::class),
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(GlobalSearchCategoryViewModel::class),
                    getFragmentManager()
                ) { transferViewModel, gsViewModel, fragmentManager ->
                    transferViewModel.setData(item)
                    fragmentManager.openScopedDialog(
                        environment = gsViewModel.environment.copy(spaceId = item.space.spaceId),
                        dialog = Dialog.FileAction
                    )
                }
            }

            // The state is read when the button is clicked, not when the row is bound, so
            // cancelDownloadFile gets the current download state.
            binding.btnCancelDownload.setOnClickListener {
                (bindingAdapter as ViewModelDelegate?)?.getViewModel(GlobalSearchCategoryViewModel::class)
                    ?.cancelDownloadFile(item.state.value)
            }

            // isInvisible keeps the icon's layout space, so titles stay aligned whether or not
            // workspaces are shown.
            binding.ivWorkspaceImage.isInvisible = hideWorkspace
            binding.ivWorkspaceImage.setImage(item.space)
            binding.tvTitle.text = item.name
            binding.tvSubtitle.text = formatFileSubtitle(
                sizeInBytes = item.sizeInBytes,
                dateInMillis = item.creationDateInMillis,
                context = binding.root.context
            )
            // This one snapshot chooses the path. A file that is already both remote and local is
            // drawn once. Every other state may still change, so the flow is followed instead.
            val state = item.state.value
            if (state !is File.State.RemoteAndLocal) {
                // Follow download state changes while the activity is started
                coroutineScope.launch {
                    // repeatOnLifecycle restarts collection each time the activity reaches STARTED
                    // and cancels it when the activity drops below STARTED. Because of this, a
                    // stopped screen does not redraw rows as progress arrives.
                    viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        item.state.collect {
                            showDownloadStatus(
                                item,
                                it,
                                binding.ivImage,
                                binding.pbDownload,
                                binding.btnCancelDownload
                            )
                        }
                    }
                }
            } else {
                showDownloadStatus(
                    item,
                    state,
                    binding.ivImage,
                    binding.pbDownload,
                    binding.btnCancelDownload
                )
            }
        }
        onViewRecycled {
            // Clearing both images stops a recycled row from briefly showing the previous file's
            // pictures before its next bind.
            binding.ivWorkspaceImage.clearImage()
            binding.ivImage.setImageDrawable(null)
        }
    },
    maxRecycledViews = 1000
)

/**
 * Maps each File.State to a preview mode for the image and to the visibility of the progress view
 * and cancel button. Each branch sets all three, so a row rebound from any state ends up
 * consistent.
 */
private fun showDownloadStatus(
    item: GlobalSearchFileUIModel,
    state: File.State,
    ivFileImage: RoundedImageView,
    progressView: ProgressView,
    btnCancelDownload: Button
) {
    // The foreground is reset before every state, so no overlay from an earlier state remains on
    // the image.
    ivFileImage.foreground = null
    when (state) {
        is File.State.Remote.DownloadingWaiting -> {
            ivFileImage.setImage(
                FileImage(
                    mimeType = item.mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADING
                )
            )
            with(progressView) {
                // A waiting download has no percentage yet, so the progress view runs
                // indeterminate until a Downloading state supplies one.
                startIndeterminate()
                show()
            }
            btnCancelDownload.show()
        }
        is File.State.Remote.Downloading -> {
            ivFileImage.setImage(
                FileImage(
                    mimeType = item.mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADING
                )
            )
            // progressInPercent is passed as is. For example, 40 shows the bar at 40 of 100.
            progressView.setProgress(state.progressInPercent)
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.Idle -> {
            with(progressView) {
                // The animation is stopped before hiding, so an indeterminate spinner started by a
                // waiting state does not keep running off screen.
                stopAnimation()
                invisible()
            }
            btnCancelDownload.invisible()
            ivFileImage.setImage(
                FileImage(
                    mimeType = item.mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.NOT_DOWNLOAD
                )
            )
        }
        is File.State.Local -> {
            with(progressView) {
                stopAnimation()
                invisible()
            }
            btnCancelDownload.invisible()
            ivFileImage.setImage(
                FileImage(
                    mimeType = item.mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADED
                )
            )
        }
        is File.State.RemoteAndLocal -> {
            with(progressView) {
                stopAnimation()
                invisible()
            }
            btnCancelDownload.invisible()
            // Unlike Local, which uses rid, this branch builds the preview from localRID, the
            // identifier of the local copy.
            ivFileImage.setImage(
                FileImage(
                    mimeType = item.mimeType,
                    fileUri = state.localRID.toUri(),
                    state = FileImage.State.DOWNLOADED
                )
            )
        }
    }
}
