/*
 * Renders one file row of the attachments list and routes its clicks to view models that the
 * adapter provides. fileDelegate inflates the row, binds the title and subtitle, and wires the
 * options, cancel and row clicks to FileTransferViewModel and FilesViewModel. The download state
 * comes from the file's state holder. A RemoteAndLocal file is drawn once; any other state is
 * collected while the activity is at least started. Every state that is read or collected goes
 * through showDownloadStatus, which sets the subtitle icon, progress view, cancel button and
 * thumbnail together.
 */
package com.selvevik.featureattachments.presentation.files

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.featureattachments.R
import com.selvevik.featureattachments.databinding.ItemFileBinding
import com.selvevik.featureattachments.presentation.files.dialog.FileTransferViewModel
import com.selvevik.featureattachments.presentation.mapper.toFileDialogState
import com.selvevik.featureattachments.presentation.model.InternalFileUIModel
import com.selvevik.shareui.image.displayer.ImageDisplayerView
import com.selvevik.shareui.image.displayer.delegates.FileImage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.kit.view.ProgressView
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.launch

/**
 * The binding is inflated with attachToParent false, because the RecyclerView attaches item views
 * itself.
 */
fun fileDelegate(): AdapterDelegate<InternalFileUIModel, DisplayableItem, ItemFileBinding> =
    adapterDelegate<InternalFileUIModel, DisplayableItem, ItemFileBinding>(
        inflate = { _, layoutInflater, viewGroup ->
            ItemFileBinding.inflate(layoutInflater, viewGroup, false)
        },
    ) {
        // This block runs on every bind, so each listener is set again and captures the item now
        // shown in this holder.
        bind { item ->
            binding.ivFileImage.setClipToOutline(true)

            // setData runs before openScopedDialog, so this item's dialog state is stored before
            // the FileOptions dialog opens in the files view model's environment.
            binding.btnOptions.setOnClickListener {
                doOnNotNull(
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(FileTransferViewModel::class),
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(FilesViewModel::class),
                    getFragmentManager(),
                ) { fileTransferViewModel, filesViewModel, fragmentManager ->
                    fileTransferViewModel.setData(item.toFileDialogState())

                    fragmentManager.openScopedDialog(
                        filesViewModel.environment,
                        Dialog.FileOptions,
                    )
                }
            }

            // If bindingAdapter is null, the safe calls make this click do nothing instead of
            // forwarding the cancel action.
            binding.btnCancelDownload.setOnClickListener {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(FilesViewModel::class)
                    ?.forward(
                        action = VmAction.CancelDownloadFile(file = item.file)
                    )
            }

            binding.root.setOnClickListener {
                (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(FilesViewModel::class)
                    ?.forward(
                        action = VmAction.FileClick(file = item.file)
                    )
            }

            // The title is the file name and the subtitle combines size and creation date.
            // showDownloadStatus later adds or clears the subtitle's icon.
            binding.tvTitle.text = item.file.name
            binding.tvSubtitle.text = formatFileSubtitle(
                sizeInBytes = item.file.sizeInBytes,
                dateInMillis = item.file.creationDateInMillis,
                context = binding.root.context,
            )
            // The current state is read once to decide whether a subscription is needed.
            // RemoteAndLocal is treated as final and drawn directly. Remote and Local states are
            // followed so that later changes, such as download progress, redraw the row.
            val fileState = item.file.state.value
            when (fileState) {
                is File.State.RemoteAndLocal -> {
                    showDownloadStatus(
                        file = item.file,
                        state = fileState,
                        tvSubtitle = binding.tvSubtitle,
                        ivFileImage = binding.ivFileImage,
                        progressView = binding.pbDownload,
                        btnCancelDownload = binding.btnCancelDownload,
                    )
                }
                else -> {
                    // Follow state changes while the activity is at least started
                    coroutineScope.launch {
                        // When getActivityLifecycle returns null, nothing is collected. The row
                        // then keeps whatever it showed before this bind. repeatOnLifecycle
                        // cancels collection when the activity drops below STARTED and restarts it
                        // when the activity is started again.
                        viewHolder.getActivityLifecycle()?.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                            // Each emitted state redraws every download-related view for this row.
                            item.file.state.collect { state ->
                                showDownloadStatus(
                                    file = item.file,
                                    state = state,
                                    tvSubtitle = binding.tvSubtitle,
                                    ivFileImage = binding.ivFileImage,
                                    progressView = binding.pbDownload,
                                    btnCancelDownload = binding.btnCancelDownload,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * Each branch sets the subtitle drawable, progress view, cancel button and image, so no state
 * leaves values from the row's previous state. The when checks the states listed below: three
 * Remote states, Local and RemoteAndLocal.
 */
private fun showDownloadStatus(
    file: File,
    state: File.State,
    tvSubtitle: TextView,
    ivFileImage: ImageDisplayerView,
    progressView: ProgressView,
    btnCancelDownload: Button,
) {
    when (state) {
        // Remote State
        is File.State.Remote.Idle -> {
            // The download icon goes in the start slot (relative, so it follows layout direction),
            // and the other three slots are cleared with 0.
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_download,
                0,
                0,
                0,
            )

            // The animation is stopped before the progress view is hidden, so a row moving here
            // from DownloadingWaiting does not keep animating while invisible.
            progressView.stopAnimation()
            progressView.invisible()

            btnCancelDownload.invisible()
            ivFileImage.setImageResource(R.drawable.image_default_file)
        }
        is File.State.Remote.DownloadingWaiting -> {
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_download,
                0,
                0,
                0,
            )

            ivFileImage.setImageResource(R.drawable.background_attachment_empty)
            // While waiting, no percentage is available, so an indeterminate progress is shown.
            progressView.startIndeterminate()
            progressView.show()

            btnCancelDownload.show()
        }
        is File.State.Remote.Downloading -> {
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_download,
                0,
                0,
                0,
            )

            ivFileImage.setImageResource(R.drawable.background_attachment_empty)
            // The percentage is passed on as is; for example, a state with progressInPercent 40
            // sets the progress to 40.
            progressView.setProgress(state.progressInPercent)
            progressView.show()

            btnCancelDownload.show()
        }

        // Local state
        is File.State.Local -> {
            // Clearing all four slots with the absolute setter removes the download icon set
            // earlier.
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            progressView.stopAnimation()
            progressView.invisible()

            btnCancelDownload.invisible()
            // The thumbnail is loaded from the local id converted to a Uri, with the file's MIME
            // type.
            ivFileImage.setImage(
                image = FileImage(
                    mimeType = file.mimeType,
                    fileUri = state.rid.toUri(),
                )
            )
        }
        is File.State.RemoteAndLocal -> {
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            progressView.stopAnimation()
            progressView.invisible()

            btnCancelDownload.invisible()
            // Here the image uses localRID, while a Local state uses rid.
            ivFileImage.setImage(
                image = FileImage(
                    mimeType = file.mimeType,
                    fileUri = state.localRID.toUri(),
                )
            )
        }
    }
}
