/*
 * Orders workspace UI models by lowercased name, so "alpha" sorts before "Beta" regardless of
 * case.
 */
package com.selvevik.ui.workspaces.menu

import com.selvevik.ui.workspaces.menu.model.WorkspaceUIModel

internal class WorkspaceNameComparator : Comparator<WorkspaceUIModel> {
    override fun compare(o1: WorkspaceUIModel, o2: WorkspaceUIModel): Int {
        return compareValues(
            o1.name.lowercase(),
            o2.name.lowercase()
        )
    }
}
