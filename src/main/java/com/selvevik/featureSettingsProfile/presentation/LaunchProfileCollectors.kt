/*
 * Starts four coroutines in the given scope, linking the profile fragment's views to its view
 * model: toolbar clicks become back or save requests, screen state feeds the header, clear-error
 * events reset field errors, and avatar-limit events raise a snackbar. They run side by side until
 * the scope is cancelled.
 */
package com.selvevik.featureSettingsProfile.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun CoroutineScope.launchProfileCollectors(fragment: SettingsProfileFragment) {
    launch {
        fragment.binding.toolbar.collectToolbarInteractions { toolbarInteraction ->
            when (toolbarInteraction) {
                ToolbarInteraction.BACK_CLICK -> fragment.viewModel.requestFinishScreen()

                ToolbarInteraction.SAVE_CLICK -> {
                    // Fields are read when Save is clicked, so the current text is sent.
                    val firstName = fragment.binding.profileHeader.firstNameText
                    val lastName = fragment.binding.profileHeader.lastNameText
                    val about = fragment.binding.userInfo.aboutText
                    fragment.viewModel.saveProfile(
                        firstName = firstName,
                        lastName = lastName,
                        about = about,
                    )
                }

                else -> {
                    // ignore
                }
            }
        }
    }
    launch {
        fragment.viewModel.screenState.collectLatest { screenState ->
            fragment.binding.profileHeader.setScreenState(screenState)
        }
    }
    launch {
        // Emitted values are ignored; each emission clears all three field errors.
        fragment.viewModel.cleanInputErrors.collectLatest {
            fragment.binding.profileHeader.setFirstNameError(null)
            fragment.binding.profileHeader.setLastNameError(null)
            fragment.binding.userInfo.setAboutError(null)
        }
    }
    launch {
        fragment.collectAvatarLimitExceeded()
    }
}
