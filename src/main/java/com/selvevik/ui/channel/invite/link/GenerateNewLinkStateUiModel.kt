/*
 * Possible outcomes of a new invite link request: success, connection failure or any other
 * failure.
 */
package com.selvevik.ui.channel.invite.link

sealed interface GenerateNewLinkStateUiModel {
    object LinkGenerated : GenerateNewLinkStateUiModel
    object ConnectionException : GenerateNewLinkStateUiModel
    object UnknownException : GenerateNewLinkStateUiModel
}
