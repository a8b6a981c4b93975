/*
 * Maps the view model's server flow to a display name, shortens it, and renders each result into
 * the switch-server label.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

class ChangeServerLabelObserver(
    private val fragment: InviteAccountInputFragment
) {

    suspend fun collect() {
        fragment.viewModel.server
            .let { ServerNameFlow(it, fragment) }
            .let { TruncatedNameFlow(it) }
            .collect(
                collector = ChangeServerLabelCollector(fragment)
            )
    }
}
