/*
 * Fixed set of results a request for a new invite link can end in.
 */
package com.selvevik.ui.workspace.invite.link

sealed class GenerateLinkUiModel {
    object LinkGenerated : GenerateLinkUiModel()
    object NoConnection : GenerateLinkUiModel()
    object UnknownError : GenerateLinkUiModel()
}
