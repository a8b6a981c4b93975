/*
 * Provides the activity-level default ViewModelProvider.Factory; the fragment must be attached, or
 * else requireActivity throws.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ViewModelFactoryProvider6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
