package com.selvevik.ui.chat.media

import androidx.fragment.app.DialogFragment
import com.selvevik.ui.chat.media.model.MediaUIModel

suspend fun ChatMediaFragment.deleteMediaMessage(fragment: DialogFragment, media: MediaUIModel) {
    // If deleteMessage throws, the dialog is already closed and the back navigation below is
    // skipped.
    fragment.dismiss()
    viewModel.deleteMessage(media.messageId)

    // go back when the deleted media was opened by its file id
    if (media.id is MediaUIModel.IdByFileId) {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
