/*
 * Supplies CreationExtras for an activity-scoped ViewModel lookup: a non-null producer result
 * wins, otherwise the host activity's default extras are used.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
