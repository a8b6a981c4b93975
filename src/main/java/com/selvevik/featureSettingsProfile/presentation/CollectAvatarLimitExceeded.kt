/*
 * Shows an info snackbar whenever the view model's avatar-limit flow emits true; false emissions
 * are ignored.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.featureSettingsProfile.R
import com.selvevik.ui.kit.ktx.showInfoSnackbar

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SettingsProfileFragment.collectAvatarLimitExceeded() {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    viewModel.isAvatarLimitExceeded().collectLatest { isAvatarLimitExceeded ->
        if (isAvatarLimitExceeded) {
            showInfoSnackbar(
                R.string.mobile_edit_profile_page_photo_limit_exceeded,
                true,
            )
        }
    }
}
