/*
 * Supplies view-model creation extras from the given producer, or the host activity's default
 * extras when no producer is given.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisActivityViewModels: Fragment,
) : Function0<CreationExtras> {
    /**
     * The fallback runs only for a null producer, and requireActivity throws when the fragment is
     * detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
