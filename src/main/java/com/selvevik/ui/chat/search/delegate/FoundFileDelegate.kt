/*
 * Builds the list-row delegate for a file found in chat search and keeps the row's icon, progress
 * and cancel button in step with the file's download state. The bind block wires three click
 * handlers that reach view models through the bound adapter and fills in the title and subtitle.
 * It then either draws a RemoteAndLocal state once or launches a coroutine that collects
 * file.state while the activity is at least STARTED. Both paths draw through showDownloadStatus,
 * so every state looks the same whichever path reaches it.
 */
package com.selvevik.ui.chat.search.delegate

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.search.entity.FoundFile
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.databinding.ItemChatSearchFileBinding
import com.selvevik.ui.chat.search.dialog.FileActionsDialog
import com.selvevik.ui.chat.search.dialog.FileTransferViewModel
import com.selvevik.ui.chat.search.model.FoundFileImage
import com.selvevik.ui.chat.search.model.FoundFileUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.activityLifecycle
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.fragmentManager
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.view.RoundedImageView
import com.selvevik.ui.kit.ktx.formatFileSubtitle
import com.selvevik.ui.kit.view.ProgressView
import kotlinx.coroutines.launch

/**
 * environment and chatStateId are not used for binding; they are only passed on to
 * FileActionsDialog.newInstance.
 */
fun foundFileDelegate(
    environment: Environment,
    chatStateId: ChatStateId,
): AdapterDelegate<FoundFileUIModel, DisplayableItem, ItemChatSearchFileBinding> =
    adapterDelegate<FoundFileUIModel, DisplayableItem, ItemChatSearchFileBinding>(
        inflate = { _, layoutInflater, parent ->
            ItemChatSearchFileBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // Runs on every rebind, so the click listeners are replaced each time and capture the
        // current item.
        bind { item ->
            val file = item.file

            binding.btnOptions.setOnClickListener {
                it.hideKeyboard()
                // The dialog gets only environment and chatStateId, so the row item reaches it
                // through FileTransferViewModel, and setData runs before the dialog is shown.
                doOnNotNull(
                    bindingAdapter?.let { adapter -> (adapter as ViewModelDelegate).getViewModel(FileTransferViewModel::class) },
                    fragmentManager,
                ) { transfer, fragmentManager ->
                        transfer.setData(item)
                        FileActionsDialog
                            .newInstance(environment, chatStateId)
                            .show(fragmentManager, null)
                    }
            }

            // The state is read when the button is tapped, not at bind time, so the fileStateId
            // sent is the one current at that moment.
            binding.btnCancelDownload.setOnClickListener {
                bindingAdapter
                    ?.let { adapter -> (adapter as ViewModelDelegate).getViewModel(ChatSearchViewModel::class) }
                    ?.onCancelDownloadingClick((file.state.value as File.State).fileStateId)
            }

            // bindingAdapter is null when the holder is not bound to an adapter, and then the tap
            // does nothing.
            itemView.setOnClickListener {
                bindingAdapter
                    ?.let { adapter -> (adapter as ViewModelDelegate).getViewModel(ChatSearchViewModel::class) }
                    ?.onDownloadFileClick(file)
            }

            binding.tvTitle.text = file.name
            binding.tvSubtitle.text = formatFileSubtitle(
                item.file.sizeInBytes,
                item.file.creationDateInMillis,
                binding.root.context
            )

            // A RemoteAndLocal value is drawn once and never observed; any other state starts
            // collection so later changes reach the row.
            when (val value = file.state.value) {
                is File.State.RemoteAndLocal -> {
                    showDownloadStatus(
                        file,
                        value,
                        binding.tvSubtitle,
                        binding.ivFileImage,
                        binding.pbDownload,
                        binding.btnCancelDownload
                    )
                }
                else -> {
                    // Follow the file state while the activity is at least started
                    coroutineScope.launch {
                        // repeatOnLifecycle stops collecting when the activity drops below STARTED
                        // and starts again on return. If activityLifecycle is null, nothing is
                        // collected.
                        viewHolder.activityLifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            file.state.collect {
                                showDownloadStatus(
                                    file,
                                    it,
                                    binding.tvSubtitle,
                                    binding.ivFileImage,
                                    binding.pbDownload,
                                    binding.btnCancelDownload
                                )
                            }
                        }
                    }
                }
            }
        }
    }

/**
 * The single mapping from File.State to row visuals. Each branch sets the subtitle drawable, the
 * image, the progress view and the cancel button, so no earlier state's look carries over.
 */
private fun showDownloadStatus(
    file: FoundFile,
    state: File.State,
    tvSubtitle: TextView,
    ivFileImage: RoundedImageView,
    progressView: ProgressView,
    btnCancelDownload: Button
) {
    when (state) {
        is File.State.Remote.DownloadingWaiting -> {
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            ivFileImage.setImageResource(R.drawable.background_attachment_empty)
            // Waiting has no percentage yet, so the progress view spins instead of showing a
            // value.
            progressView.startIndeterminate()
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.Downloading -> {
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            ivFileImage.setImageResource(R.drawable.background_attachment_empty)
            // For example, progressInPercent of 40 shows the bar 40 percent full, replacing the
            // indeterminate spin from the waiting state.
            progressView.setProgress(state.progressInPercent)
            progressView.show()
            btnCancelDownload.show()
        }
        is File.State.Remote.Idle -> {
            tvSubtitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_download, 0, 0, 0)
            // The animation is stopped before the view is hidden, so it does not keep running
            // while out of sight.
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            ivFileImage.setImageResource(R.drawable.image_default_file)
        }
        is File.State.Local -> {
            // The non-relative setter with all zeros clears the download icon that the relative
            // setter placed in the other branches.
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            // Local files get a preview built from rid and the file's MIME type, while
            // RemoteAndLocal below uses localRID.
            ivFileImage.setImage(FoundFileImage(state.rid, file.mimeType))
        }
        is File.State.RemoteAndLocal -> {
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            progressView.stopAnimation()
            progressView.invisible()
            btnCancelDownload.invisible()
            ivFileImage.setImage(FoundFileImage(state.localRID, file.mimeType))
        }
    }
}
