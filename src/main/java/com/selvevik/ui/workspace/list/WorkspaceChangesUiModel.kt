/*
 * Closed set of outcomes a workspace change reports: success, space removal failure, no
 * connection, unknown error.
 */
package com.selvevik.ui.workspace.list

sealed class WorkspaceChangesUiModel {

    object Changed: WorkspaceChangesUiModel()

    object SpaceRemoveError: WorkspaceChangesUiModel()

    object NoConnection: WorkspaceChangesUiModel()

    object UnknownError: WorkspaceChangesUiModel()

}
