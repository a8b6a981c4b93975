/*
 * Supplies view-model creation extras from a caller-given producer, falling back to the host
 * activity's defaults.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("MemberVisibilityCanBePrivate")
class ActivityExtrasProducerThird(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Throws IllegalStateException when the fallback runs on a detached fragment.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
