/*
 * Holds a WorkspaceInvitation, shared at activity scope, for passing it from the deep-link handler
 * onward.
 */
package com.selvevik.ui.intent.workspace.invite

import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.ui.common.TransferViewModel

class InvitationTransferViewModel : TransferViewModel<WorkspaceInvitation>()
