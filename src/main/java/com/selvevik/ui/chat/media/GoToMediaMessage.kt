/*
 * Dismisses the dialog, then asks the view model to jump to the media's message.
 */
package com.selvevik.ui.chat.media

import androidx.fragment.app.DialogFragment
import com.selvevik.ui.chat.media.model.MediaUIModel

fun ChatMediaFragment.goToMediaMessage(fragment: DialogFragment, media: MediaUIModel) {
    fragment.dismiss()
    viewModel.goToMessage(media.messageId)
}
