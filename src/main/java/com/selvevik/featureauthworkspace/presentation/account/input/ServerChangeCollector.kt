/*
 * Maps each server emitted by the view model to its link and passes that link to the fragment's
 * binder.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import kotlinx.coroutines.flow.map

internal class ServerChangeCollector(
    private val fragment: AccountInputFragment,
) {
    suspend fun collect() {
        fragment.viewModel.server
            .map { it.link }
            .collect { link -> fragment.binder.bindServer(link) }
    }
}
