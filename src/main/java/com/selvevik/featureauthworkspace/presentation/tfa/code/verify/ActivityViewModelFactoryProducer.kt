/*
 * Returns the host activity's default view-model factory, read from the fragment afresh on each
 * invoke.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val thisActivityViewModels: Fragment,
) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws when the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
