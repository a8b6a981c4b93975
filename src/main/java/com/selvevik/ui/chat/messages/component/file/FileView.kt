/*
 * Shows one file attachment row: a name, a formatted size and a status image whose icon or
 * thumbnail, along with a progress view, follows the file's transfer state. setFileState feeds the
 * same File.State to updateProgress and updateButton, so the icon and the progress view always
 * change together. The layout itself comes from FileLayout's positional rules, with the inflated
 * binding supplying the children. Long presses are forwarded to the parent view. onViewRecycled
 * cancels image loads started for the status image.
 */
package com.selvevik.ui.chat.messages.component.file

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.databinding.ViewFileBinding
import com.selvevik.ui.common.ktx.cancelLoads
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.ktx.formatFileSize
import com.selvevik.ui.kit.view.ProgressView

class FileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FileLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates straight into this view, so the binding's views become FileLayout's indexed
     * children. Their order must be image, title, subtitle and then progress.
     */
    private val binding = ViewFileBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPadding(12.getDp(), 0, 12.getDp(), 0)
        // Long presses on the row and on the status image both go to the parent. The cast requires
        // the parent to be a View.
        setOnLongClickListener { (parent as View).performLongClick() }
        // Clips the status image to its outline, so a loaded thumbnail follows that shape.
        binding.ivImageStatus.clipToOutline = true
        binding.ivImageStatus.setOnLongClickListener { (parent as View).performLongClick() }
    }

    fun setFileName(name: String) {
        binding.tvFileTitle.text = name
    }

    fun setFileSize(sizeInBytes: Long) {
        binding.tvSubtitle.text = sizeInBytes.formatFileSize(context)
    }

    fun setFileState(state: File.State, mimeType: String) {
        updateProgress(state)
        updateButton(state, mimeType)
    }

    fun setStatusOnClickListener(block: (View) -> Unit) {
        // The listener is set on the status image only, not on the whole row.
        binding.ivImageStatus.setOnClickListener { block(it) }
    }

    fun onViewRecycled() {
        // Only the status image loads asynchronously (through setImage), so it is the only view
        // cancelled here.
        binding.ivImageStatus.cancelLoads()
    }

    private fun updateButton(state: File.State, mimeType: String) {
        // Picks the status image: ic_cached_32 after a failed upload, ic_progress_32 while waiting
        // or transferring, and ic_download_32 when the file is only remote. Once a local copy
        // exists, it shows a preview or the document icon.
        when (state) {
            is File.State.Local.UploadingFailed -> {
                binding.ivImageStatus.setImageResource(R.drawable.ic_cached_32)
            }
            is File.State.Local.UploadingWaiting,
            is File.State.Remote.DownloadingWaiting,
            is File.State.Local.Uploading,
            is File.State.Remote.Downloading -> {
                binding.ivImageStatus.setImageResource(R.drawable.ic_progress_32)
            }
            is File.State.Remote.Idle -> {
                binding.ivImageStatus.setImageResource(R.drawable.ic_download_32)
            }
            is File.State.RemoteAndLocal -> {
                // Uses the local RID, so image types preview the local copy and other types get
                // the document icon.
                val image = FileImage(mimeType, state.localRID)
                binding.ivImageStatus.setImage(image)
            }
        }
    }

    private fun updateProgress(state: File.State) {
        // Transferring states pass their percent, and waiting states switch to indeterminate mode.
        // Failed, idle and completed states hide the progress view.
        when (state) {
            is File.State.Local.Uploading -> {
                binding.vLoadProgress.setProgress(state.progressInPercent)
                binding.vLoadProgress.show()
            }
            is File.State.Remote.Downloading -> {
                binding.vLoadProgress.setProgress(state.progressInPercent)
                binding.vLoadProgress.show()
            }
            is File.State.Local.UploadingWaiting -> {
                binding.vLoadProgress.startIndeterminate()
                binding.vLoadProgress.show()
            }
            is File.State.Remote.DownloadingWaiting -> {
                binding.vLoadProgress.startIndeterminate()
                binding.vLoadProgress.show()
            }
            is File.State.Local.UploadingFailed,
            is File.State.Remote.Idle,
            is File.State.RemoteAndLocal -> {
                // Stopping the animation here ends any indeterminate mode started by an earlier
                // waiting state.
                binding.vLoadProgress.stopAnimation()
                binding.vLoadProgress.invisible()
            }
        }
    }
}
