/*
 * Deletes the avatar by delegating to the view model's suspending removePhoto.
 */
package com.selvevik.featureSettingsProfile.presentation

internal suspend fun SettingsProfileFragment.removeAvatarPhoto() {
    viewModel.removePhoto()
}
