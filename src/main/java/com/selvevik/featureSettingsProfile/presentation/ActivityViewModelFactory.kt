/*
 * Hands out the host activity's default view-model factory, so view models are built as the
 * activity builds them.
 */
package com.selvevik.featureSettingsProfile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
