/*
 * Returns the given producer's creation extras, or the host activity's defaults when that producer
 * is null.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisActivityViewModels: Fragment,
) : Function0<CreationExtras> {
    /**
     * The elvis fallback applies only when extrasProducer is null, and requireActivity throws if
     * the fragment is unattached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
