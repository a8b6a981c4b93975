/*
 * Returns CreationExtras from extrasProducer if one is supplied, or else the host activity's
 * default view-model creation extras.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Calling this before attachment or after detachment throws, because the fallback reads the
     * activity through requireActivity.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
