/*
 * Lists the three results a workspace creation request can report.
 */
package com.selvevik.ui.workspace.create

internal sealed class CreateWorkspaceUiModel {
    object WorkspaceCreated : CreateWorkspaceUiModel()
    object NoConnection : CreateWorkspaceUiModel()
    object UnknownError : CreateWorkspaceUiModel()
}
