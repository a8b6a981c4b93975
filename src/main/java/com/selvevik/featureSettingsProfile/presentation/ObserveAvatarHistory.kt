/*
 * Turns edits from the shared image editor into avatar actions, but only while the view model
 * reports avatar history as enabled.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.ui.edit.image.EditImage
import com.selvevik.ui.edit.image.InitImage
import com.selvevik.ui.edit.image.NewImage
import com.selvevik.ui.edit.image.None
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun SettingsProfileFragment.observeAvatarHistory() {
    viewModel
        .getAvatarHistoryEnabled()
        .transformLatest { enabled ->
            emitAll(
                when (enabled) {
                    // transformLatest cancels the previous inner collection on each new flag
                    // value, so switching to false stops edits being handled until it turns true
                    // again.
                    true -> {
                        editImageTransferViewModel
                            .data
                            .asFlow()
                    }
                    // Emitting nothing leaves the collector idle until the next flag value.
                    false -> emptyFlow()
                }
            )
        }.collect(object : FlowCollector<EditImage> {
            override suspend fun emit(edit: EditImage) {
                // A NewImage is saved; an InitImage is skipped, so the one written in the None
                // branch causes no save or dialog if it comes back through data.
                when (edit) {
                    is NewImage -> saveNewAvatar(edit)
                    is InitImage -> Unit
                    is None -> {
                        // Restore the current avatar before asking to delete it
                        editImageTransferViewModel.setData(
                            InitImage(viewModel.getAvatar().first()?.smallImage)
                        )
                        // The dialog opens only after setData, so the editor already holds the
                        // current avatar while the user is asked.
                        showDialogDeletingAvatar()
                    }
                }
            }
        })
}
