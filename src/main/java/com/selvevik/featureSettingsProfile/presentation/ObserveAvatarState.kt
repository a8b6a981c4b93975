/*
 * Keeps the shared image editor seeded with the current small avatar image as the history flag or
 * the avatar changes.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.ui.edit.image.InitImage
import com.selvevik.ui.edit.image.toRID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal suspend fun SettingsProfileFragment.observeAvatarState() {
    // combine emits only after both flows have produced a value, then on each change of either.
    combine(
        viewModel.getAvatarHistoryEnabled(),
        viewModel.getAvatar()
    ) { historyEnabled, avatar ->
        historyEnabled to avatar
    }.collectLatest { (historyEnabled, avatar) ->

        when (historyEnabled) {
            // With history on, every emission overwrites the editor data, including any pending
            // edit.
            true -> {
                editImageTransferViewModel.setData(
                    InitImage(avatar?.smallImage)
                )
            }
            false -> {
                // Only replace an initial image that has no remote id yet
                val edit = editImageTransferViewModel.requireData()
                // NewImage or None edits are left untouched when history is off.
                when {
                    edit is InitImage -> {
                        if (edit.toRID() == null) {
                            editImageTransferViewModel.setData(
                                InitImage(avatar?.smallImage)
                            )
                        }
                    }
                }
            }
        }
    }
}
