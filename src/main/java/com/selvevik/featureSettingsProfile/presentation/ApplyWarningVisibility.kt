/*
 * Shows the warning text when the flag is true and removes it from layout otherwise.
 */
package com.selvevik.featureSettingsProfile.presentation

import android.view.View

internal suspend fun SettingsProfileFragment.applyWarningVisibility(isVisible: Boolean) {
    binding.warningText.visibility = when {
        isVisible -> View.VISIBLE
        else -> View.GONE
    }
}
