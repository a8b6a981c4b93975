/*
 * Resolves the host activity's default ViewModel factory on every call; requireActivity throws
 * unless the fragment is attached at that moment.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
