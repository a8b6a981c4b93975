/*
 * Provides creation extras from an optional producer, falling back to the activity's default
 * view-model creation extras.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer3(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisActivityViewModels: Fragment,
) : Function0<CreationExtras> {
    /**
     * The fallback applies only when no producer was passed, and requireActivity throws outside
     * attachment.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
