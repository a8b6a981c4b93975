/*
 * Returns the host activity's view-model store; requireActivity throws when the fragment is not
 * attached.
 */
package com.selvevik.featureSettingsProfile.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
