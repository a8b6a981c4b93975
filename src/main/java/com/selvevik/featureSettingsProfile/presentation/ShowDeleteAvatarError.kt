/*
 * Reports a failed action with a danger-styled bottom snackbar using the generic error string.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar

fun SettingsProfileFragment.showDeleteAvatarError() {
    showBottomDangerSnackbar(
        com.selvevik.featureSettingsProfile.R.string.mobile_error_performing_action,
    )
}
