/*
 * Subscribes to the fragment's serverChanged UI events and shows a confirmation snackbar for each
 * one.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import com.selvevik.featureauthworkspace.databinding.FragmentInviteAccountInputBinding

class ServerChangedListener(
    private val fragment: InviteAccountInputFragment,
    private val binding: FragmentInviteAccountInputBinding,
) {

    /**
     * Suspends until the serverChanged flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.uiEventSource.serverChanged.collect(
            ServerChangedSnackbarCollector(
                binding = binding,
                fragment = fragment,
            )
        )
    }
}
