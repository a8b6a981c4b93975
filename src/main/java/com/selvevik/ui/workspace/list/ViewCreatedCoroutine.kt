/*
 * Prepares the workspace list view: starts the tracker independently, then keeps the toolbar menu
 * matched to the view model's multi-delete flag.
 */
package com.selvevik.ui.workspace.list

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.workspace.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

internal class ViewCreatedCoroutine(private val fragment: WorkspaceListFragment) {

    suspend operator fun invoke() {
        supervisorScope {
            // Uses the view lifecycle scope, not this one, so invoke doesn't wait for the tracker
            // to finish.
            fragment.viewLifecycleScope.launch(ExceptionHandlers.default) {
                fragment.workspaceAllTracker()
            }

            // The toolbar menu is only offered while several workspaces can be deleted.
            fragment.viewModel.canDeleteMultipleWorkspaces.collect { canDelete ->
                with(fragment.binding.toolbar) {
                    // Cleared on every emission so repeated true values don't stack menu items and
                    // false leaves the menu empty.
                    menu.clear()
                    if (canDelete) {
                        inflateMenu(R.menu.menu_workspaces)
                        setOnMenuItemClickListener(fragment.menuListener)
                    }
                }
            }
        }
    }
}
