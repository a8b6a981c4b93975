/*
 * Starts two separate coroutines in the caller's scope: one binds the view model's server link,
 * and the other handles clicks on the switch-server label.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ChangeServerLauncher(
    private val fragment: AccountInputFragment,
) {
    fun launchIn(scope: CoroutineScope) {
        scope.launch { ServerChangeCollector(fragment).collect() }
        scope.launch { LabelSwitchServerCollector(fragment).collect() }
    }
}
