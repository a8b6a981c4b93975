package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * [AccountInputFragmentViewModelFactoryProvider] supplies the default ViewModel factory
 * of the activity hosting the fragment.
 */
internal class AccountInputFragmentViewModelFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {

    /**
     * Must stay on the activity, like the store. requireActivity throws if the fragment is
     * detached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
