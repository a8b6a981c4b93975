package com.selvevik.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SpacesMenuCollector(
    private val fragment: MainFragment
) : FlowCollector<View> {
    // A second tap on the already selected page opens the workspaces menu
    override suspend fun emit(it: View) {
        if (fragment.binding.vpSpaces.currentItem != MainFragment.WORKSPACES_PAGE) {
            fragment.binding.vpSpaces.currentItem = MainFragment.WORKSPACES_PAGE
        } else if (fragment.viewModel.hasWorkspaces) {
            fragment.dialogRouter.openWorkspacesMenu()
        }
    }
}
