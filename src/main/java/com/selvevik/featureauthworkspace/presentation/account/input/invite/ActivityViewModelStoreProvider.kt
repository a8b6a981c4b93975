/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it are shared by
 * every fragment of that activity.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
