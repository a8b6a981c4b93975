/*
 * Flow collector that saves the profile for every emitted view, ignoring which view it was.
 */
package com.selvevik.featureSettingsProfile.presentation

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

private class SaveProfileCollector(
    private val fragment: SettingsProfileFragment,
) : FlowCollector<View> {

    override suspend fun emit(value: View) {
        fragment.saveProfile()
    }
}
