/*
 * Returns the hosting activity's ViewModelStore, so ViewModels obtained through it are kept at
 * activity scope, not per fragment.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class AccountInputFragmentViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
