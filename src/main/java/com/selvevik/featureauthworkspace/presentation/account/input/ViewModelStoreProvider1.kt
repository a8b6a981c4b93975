/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity, and
 * throws when the fragment is detached.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProvider1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
