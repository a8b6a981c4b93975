/*
 * Removes the avatar photo behind a loading dialog, then confirms with a snackbar.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar

suspend fun SettingsProfileFragment.deleteAvatar() {
    withLoadingDialog {
        removeAvatarPhoto()
    }
    // Shown after the loading block returns, so the message follows the removal.
    showBottomSnackbar(
        com.selvevik.featureSettingsProfile.R.string.mobile_profile_edit_profile_photo_s_been_deleted,
    )
}
