/*
 * Saves the media's file to the device through the view model after dismissing the dialog, doing
 * nothing unless write-storage permission is granted.
 */
package com.selvevik.ui.chat.media

import androidx.fragment.app.DialogFragment
import com.selvevik.ui.chat.media.model.MediaUIModel
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission

suspend fun ChatMediaFragment.downloadMediaToDevice(fragment: DialogFragment, media: MediaUIModel) {
    if (permissionsHelper.isGrantedWriteStoragePermission()) {
        fragment.dismiss()
        viewModel.downloadToDevice(media.fileStateId)
    }
}
