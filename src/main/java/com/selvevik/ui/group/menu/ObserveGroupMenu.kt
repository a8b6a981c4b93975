/*
 * Starts two concurrent coroutines in the caller's scope: one tracks workspace deletion, the other
 * passes every emitted group to the fragment's show.
 */
package com.selvevik.ui.group.menu

import com.selvevik.common.exception.ExceptionHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeGroupMenu(fragment: GroupMenuFragment) {
    launch(ExceptionHandlers.default) {
        fragment.activeWorkspaceStatusViewModel.trackDeleteWorkspace()
    }
    launch(ExceptionHandlers.default) {
        fragment.viewModel.group
            .collect(fragment::show)
    }
}
