/*
 * Closed set of invite screen results; GroupInvite is one implementation.
 */
package com.selvevik.ui.invite.group.model

internal sealed interface GroupInviteResultUiModel
