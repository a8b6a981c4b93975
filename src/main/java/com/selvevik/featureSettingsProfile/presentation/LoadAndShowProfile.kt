/*
 * Suspends until the view model returns the account, then hands it to showProfile for display.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.featureSettingsProfile.presentation.model.AccountUIModel

internal suspend fun SettingsProfileFragment.loadAndShowProfile() {
    val account: AccountUIModel = viewModel.getAccount()
    showProfile(account)
}
