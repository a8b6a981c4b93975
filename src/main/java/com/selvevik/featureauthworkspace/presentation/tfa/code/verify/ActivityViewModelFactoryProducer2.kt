/*
 * Yields the activity's default view-model factory on each call, looked up through the fragment.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer2(
    private val thisActivityViewModels: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * Throws via requireActivity if called while the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
