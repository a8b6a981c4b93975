/*
 * Returns the host activity's view-model store, letting view models kept there outlive this
 * fragment.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

@Suppress("MemberVisibilityCanBePrivate")
class ActivityStoreProducerFourth(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if called while the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
