/*
 * Extension helpers for a bottom-sheet file-options dialog. One shows a snackbar on the dialog's
 * own window. The other maps a File.State onto the binding's preview image, download progress bar
 * and cancel button. showDownloadStatus sets all three views for the given state on every call, so
 * it should be called again whenever the state changes.
 */
package com.selvevik.ui.global.search.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.ktx.toUri
import com.selvevik.domain.attachments.entity.File
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.global.search.databinding.FragmentMediaFileOptionsDialogBinding
import com.selvevik.ui.global.search.images.FileImage
import com.selvevik.ui.global.search.images.setImage
import com.selvevik.ui.kit.ktx.showSnackbar

fun BottomSheetDialogFragment.showSnackbar(text: Int) {
    // Uses the dialog window's decor view rather than the fragment view, so the snackbar is hosted
    // by the sheet's window; if the window is null, nothing is shown. requireDialog throws if the
    // fragment has no dialog yet.
    requireDialog().window?.decorView?.let { view ->
        view.showSnackbar(
            text = text,
            anchorView = null,
            bottomOffsetInPx = 56f.dp
        )
    }
}

fun FragmentMediaFileOptionsDialogBinding.showDownloadStatus(
    state: File.State,
    mimeType: String
) {
    // Clears any foreground on the image view before the state-specific image is set below.
    ivImage.foreground = null

    when (state) {
        is File.State.Remote.DownloadingWaiting -> {
            ivImage.setImage(
                FileImage(
                    mimeType = mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADING
                )
            )

            with(pbDownload) {
                startIndeterminate()
                show()
            }

            btnCancelDownload.show()
        }
        is File.State.Remote.Downloading -> {
            ivImage.setImage(
                FileImage(
                    mimeType = mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADING
                )
            )

            with(pbDownload) {
                // Determinate progress from the state, for example 40 for a download that is 40%
                // complete.
                setProgress(state.progressInPercent)
                show()
            }

            btnCancelDownload.show()
        }
        is File.State.Remote.Idle -> {

            with(pbDownload) {
                stopAnimation()
                invisible()
            }

            btnCancelDownload.invisible()

            ivImage.setImage(
                FileImage(
                    mimeType = mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.NOT_DOWNLOAD
                )
            )
        }
        is File.State.Local -> {

            with(pbDownload) {
                stopAnimation()
                invisible()
            }

            btnCancelDownload.invisible()

            ivImage.setImage(
                FileImage(
                    mimeType = mimeType,
                    fileUri = state.rid.toUri(),
                    state = FileImage.State.DOWNLOADED
                )
            )
        }
        is File.State.RemoteAndLocal -> {
            with(pbDownload) {
                stopAnimation()
                invisible()
            }

            btnCancelDownload.invisible()

            ivImage.setImage(
                FileImage(
                    mimeType = mimeType,
                    fileUri = state.localRID.toUri(),
                    state = FileImage.State.DOWNLOADED
                )
            )
        }
    }
}
