/*
 * Collects the fragment's serverChanged events for as long as observe stays suspended, handing
 * each event to a ServerChangedCollector built from the same binding and fragment.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import com.selvevik.ui.auth.databinding.LayoutAccountInputBinding

internal class AccountInputServerChangedObserver(
    private val fragment: AccountInputFragment,
    private val binding: LayoutAccountInputBinding
) {
    suspend fun observe() {
        fragment.uiEventSource.serverChanged
            .collect(
                ServerChangedCollector(
                    binding,
                    fragment
                )
            )
    }
}
