/*
 * Produces ViewModel creation extras: a caller-supplied producer wins when present, otherwise the
 * hosting activity's defaults are used.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class AccountInputFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
