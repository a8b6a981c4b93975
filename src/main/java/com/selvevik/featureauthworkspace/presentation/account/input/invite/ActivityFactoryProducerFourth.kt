/*
 * Returns the host activity's default view-model factory for the fragment, read anew on every
 * call.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

@Suppress("MemberVisibilityCanBePrivate")
class ActivityFactoryProducerFourth(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Fails with IllegalStateException if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
